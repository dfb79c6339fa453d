/*
 * Tests the quiz screens under Robolectric. Each test opens the quiz list from the home screen,
 * taps a grid cell to start a quiz, and clicks option buttons. After each answer it advances the
 * main looper so the quiz moves to the next question, and at the end it checks the intent that
 * starts the score screen. The score screen is also started directly from a hand-built intent,
 * which lets score bands, the stored best score and its buttons be tested without playing a quiz.
 * Which button is right comes from static fields on the quiz classes. Those fields must be read
 * after a question is shown and before the click.
 */
package com.pelmebex.preschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Quiz list, picture quiz, numbers quiz, colours quiz and the score screen. */
public class QuizTest extends Host {

	/**
	 * Presses the quiz button on the home screen and returns what next gives for the home screen,
	 * which is used as the quiz list.
	 */
	static ListQuiz quizzes() throws Exception {
		select home = HomeTest.home();
		home.findViewById(R.id.select_quiz).performClick();
		return next(home);
	}

	/**
	 * Taps the list cell at this position and starts the screen the tap's intent names. The
	 * generic return type lets callers assign the result to Common_Quiz, Numbers_Quiz or
	 * Colours_Quiz; a position whose screen has another type fails with a ClassCastException at
	 * that assignment.
	 */
	static <T extends Activity> T quiz(int position) throws Exception {
		return start(LearnTest.tap(quizzes(), R.id.gridView, position));
	}

	/**
	 * Identifies a picture by the resource id its background drawable was created from, so slots
	 * are compared by resource rather than by pixels.
	 */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Moves the main looper's clock forward, which runs the delayed tasks that fall due in that
	 * time, such as a quiz's step to its next question.
	 */
	static void waitSeconds(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The option buttons in the order the quizzes number their answer slot: 0 is the fourth. */
	static View[] slots(Activity quiz, int first) {
		// Assumes the four option ids are consecutive integers starting at first. With first =
		// quiz_opt1, index 0 is opt1 + 3 and index 1 is opt1 itself.
		return new View[] {quiz.findViewById(first + 3), quiz.findViewById(first), quiz.findViewById(first + 1),
				quiz.findViewById(first + 2)};
	}

	@Test
	public void quizListOpensEachQuiz() throws Exception {
		ListQuiz list = quizzes();
		AdapterView<?> grid = list.findViewById(R.id.gridView);
		// Ten cells, matched one-to-one with the category array below.
		assertEquals(10, grid.getAdapter().getCount());
		ActivityCategory[] categories = {ActivityCategory.ALPHABETS, ActivityCategory.NUMBERS, ActivityCategory.COLORS,
				ActivityCategory.SHAPES, ActivityCategory.FRUITS, ActivityCategory.VEGETABLES, ActivityCategory.ANIMALS,
				ActivityCategory.BIRDS, ActivityCategory.BODY_PARTS, ActivityCategory.VEHICLES};
		// For each cell, checks the shown title, the spoken "<title> Quiz", the category extra and
		// the target screen.
		for (int position = 0; position < 10; position++) {
			View cell = grid.getAdapter().getView(position, null, grid);
			String title = CategoryUtils.getLocalizedNames()[position];
			assertEquals(title, ((TextView) cell.findViewById(R.id.qlist_text)).getText().toString());
			Intent intent = LearnTest.tap(list, R.id.gridView, position);
			assertEquals(title + " Quiz", LearnTest.spoken(list.speaker.tts));
			assertEquals(categories[position], intent.getSerializableExtra("Category"));
			// Only position 1 (numbers) and position 2 (colours) have their own screens; every
			// other category uses Common_Quiz.
			Class<?> screen = position == 1 ? Numbers_Quiz.class : position == 2 ? Colours_Quiz.class : Common_Quiz.class;
			assertEquals(screen.getName(), intent.getComponent().getClassName());
		}
	}

	@Test
	public void pictureQuizAsksMarksAndScores() throws Exception {
		Common_Quiz quiz = quiz(3);
		assertEquals("Shapes Quiz", LearnTest.text(quiz, R.id.quiz_vanishtext));
		// The count shows 0/5 until the start button is pressed.
		assertEquals("0/5", LearnTest.text(quiz, R.id.quiz_count));
		// The advanced switch is hidden outside the alphabet quiz.
		assertEquals(View.GONE, quiz.findViewById(R.id.switch_advanced).getVisibility());
		List<IndexedLabel> shapes = CategoryHelper.listItemsFor(ActivityCategory.SHAPES);

		quiz.findViewById(R.id.quiz_start).performClick();
		HashSet<String> asked = new HashSet<>();
		// Three of the five answers are right, so the expected score is 3.
		boolean[] rightAnswers = {true, false, true, true, false};
		for (int question = 1; question <= 5; question++) {
			String text = LearnTest.text(quiz, R.id.quiz_question);
			assertEquals(question + "/5", LearnTest.text(quiz, R.id.quiz_count));
			assertEquals(text, LearnTest.spoken(quiz.speechHelper.tts));
			// The question reads "Where is <label>?"; cutting the prefix and the last character
			// leaves the label.
			String label = text.substring("Where is ".length(), text.length() - 1);
			// add returns false for a repeat, so no label may be asked twice.
			assertTrue(asked.add(label));
			View[] slots = slots(quiz, R.id.quiz_opt1);
			View right = slots[Common_Quiz.correctSlot];
			int picture = 0;
			// If no shape has this label, picture stays 0 and the next assertion fails.
			for (IndexedLabel item : shapes) {
				if (item.getLabel().equals(label)) picture = item.getImageRes();
			}
			assertEquals(picture, background(right));
			HashSet<Integer> shown = new HashSet<>();
			// All four slots must show different pictures.
			for (View slot : slots) {
				assertTrue(shown.add(background(slot)));
			}
			// A wrong pick is the slot after the correct one, wrapping round; with correctSlot 3
			// it is slot 0. It is therefore never the right slot.
			View pick = rightAnswers[question - 1] ? right : slots[(Common_Quiz.correctSlot + 1) % 4];
			pick.performClick();
			// The clicked button's image turns into the right or wrong mark.
			int mark = shadowOf(((android.widget.ImageButton) pick).getDrawable()).getCreatedFromResId();
			assertEquals(rightAnswers[question - 1] ? R.drawable.quiz_right : R.drawable.quiz_wrong, mark);
			String said = LearnTest.spoken(quiz.speechHelper.tts);
			// The spoken feedback must be one of the localizer's words for that outcome.
			assertTrue(said, Arrays.asList(quiz.localizer.getFeedbackWords(rightAnswers[question - 1])).contains(said));
			// Without this wait the quiz does not move on, and after the fifth answer no score
			// screen is started.
			waitSeconds(1);
		}
		Intent score = shadowOf(quiz).getNextStartedActivity();
		assertEquals(QuizScore.class.getName(), score.getComponent().getClassName());
		assertEquals(3f, score.getFloatExtra("score", -1), 0.001f);
		assertEquals(ActivityCategory.SHAPES, score.getSerializableExtra("Category"));
	}

	@Test
	public void alphabetQuizAdvancedModeAsksWithOtherPictures() throws Exception {
		Common_Quiz quiz = quiz(0);
		assertEquals("0/13", LearnTest.text(quiz, R.id.quiz_count));
		Switch advanced = quiz.findViewById(R.id.switch_advanced);
		assertEquals(View.VISIBLE, advanced.getVisibility());
		advanced.setChecked(true);
		TextView note = quiz.findViewById(R.id.quiz_advancedtext);
		assertEquals(View.VISIBLE, note.getVisibility());
		assertEquals("Quiz answers will be different from the alphabets learning  section", note.getText().toString());
		// Turning advanced mode on builds 26 letter groups.
		assertEquals(26, quiz.advancedGroups.size());

		quiz.findViewById(R.id.quiz_start).performClick();
		for (int question = 0; question < 3; question++) {
			String text = LearnTest.text(quiz, R.id.quiz_question);
			// Advanced questions read "<letter> for?".
			assertTrue(text, text.matches("[A-Z] for\\?"));
			View right = slots(quiz, R.id.quiz_opt1)[Common_Quiz.correctSlot];
			String name = app().getResources().getResourceEntryName(background(right));
			// The right picture's resource name must contain "_" and the lower-case letter, e.g.
			// "_b" for "B for?".
			assertTrue(name, name.contains("_" + Character.toLowerCase(text.charAt(0))));
			right.performClick();
			waitSeconds(1);
		}
		// After three answers and the wait, the fourth question is showing. Four groups have been
		// used (26 − 4 = 22), and the pending list matches the remaining groups.
		assertEquals(Common_Quiz.pendingQuestions.size(), quiz.advancedGroups.size());
		assertEquals(22, quiz.advancedGroups.size());

		advanced.setChecked(false);
		assertEquals(View.GONE, note.getVisibility());
		// Turning advanced mode off drops the groups entirely.
		assertNull(quiz.advancedGroups);
	}

	@Test
	public void quizItemsAndLetterGroups() {
		assertEquals(25, CategoryHelper.listItemsFor(ActivityCategory.FLOWERS).size());
		assertEquals(37, CategoryHelper.listItemsFor(ActivityCategory.ANIMALS).size());
		assertEquals(11, CategoryHelper.listItemsFor(ActivityCategory.SHAPES).size());
		// Numbers have no picture items.
		assertNull(CategoryHelper.listItemsFor(ActivityCategory.NUMBERS));

		// Groups the birds into one list per letter A–Z. Each list starts with the letter itself,
		// followed by the bird labels that begin with it.
		ArrayList<List<IndexedLabel>> groups = CategoryHelper.groupByLetter(
				new ArrayList<>(Arrays.asList(ActivityCategory.BIRDS)), app());
		assertEquals(26, groups.size());
		assertEquals(Arrays.asList("C", "Crow"), labels(groups.get(2)));
		assertEquals(Arrays.asList("P", "Parrot", "Peacock", "Pigeon"), labels(groups.get(15)));
		// A letter with no birds keeps only its letter.
		assertEquals(Arrays.asList("A"), labels(groups.get(0)));
	}

	static List<String> labels(List<IndexedLabel> items) {
		List<String> labels = new ArrayList<>();
		for (IndexedLabel item : items) labels.add(item.getLabel());
		return labels;
	}

	@Test
	public void numbersQuizAsksFiveDigits() throws Exception {
		Numbers_Quiz quiz = quiz(1);
		assertEquals("Numbers Quiz", LearnTest.text(quiz, R.id.numbers_vanishtext));
		quiz.findViewById(R.id.numbers_start).performClick();
		HashSet<String> asked = new HashSet<>();
		for (int question = 1; question <= 5; question++) {
			String text = LearnTest.text(quiz, R.id.numbers_question);
			assertEquals(question + "/5", LearnTest.text(quiz, R.id.numbers_count));
			// Cutting the prefix and the two trailing characters leaves the number word.
			String word = text.substring("Where is ".length(), text.length() - 2);
			assertTrue(asked.add(word));
			// The expected digit is the word's ordinal plus one, so the first NumberWord gives
			// "1".
			String digit = String.valueOf(NumberWord.valueOf(word).ordinal() + 1);
			View[] slots = slots(quiz, R.id.numbers_opt1);
			HashSet<String> shown = new HashSet<>();
			for (View slot : slots) {
				assertTrue(shown.add(((Button) slot).getText().toString()));
			}
			// The right button shows the digit; the three loosely right-or-wrong picks follow,
			// first three right, last two two slots away, so the score is 3.
			assertEquals(digit, ((Button) slots[Numbers_Quiz.correctOption]).getText().toString());
			(question <= 3 ? slots[Numbers_Quiz.correctOption] : slots[(Numbers_Quiz.correctOption + 2) % 4]).performClick();
			waitSeconds(1);
		}
		Intent score = shadowOf(quiz).getNextStartedActivity();
		// Three right answers out of five give 3.
		assertEquals(3f, score.getFloatExtra("score", -1), 0.001f);
		assertEquals(ActivityCategory.NUMBERS, score.getSerializableExtra("Category"));
	}

	@Test
	public void numbersQuizGoesOnWhenLeftDuringTheWait() throws Exception {
		ActivityController<Numbers_Quiz> screen = Robolectric.buildActivity(Numbers_Quiz.class,
				LearnTest.tap(quizzes(), R.id.gridView, 1)).setup();
		Numbers_Quiz quiz = screen.get();
		quiz.findViewById(R.id.numbers_start).performClick();
		quiz.findViewById(R.id.numbers_opt1).performClick();
		// The screen is paused and stopped during the wait after the first answer. The delayed
		// step to question 2 must still run.
		screen.pause().stop();
		waitSeconds(1);
		assertEquals("2/5", LearnTest.text(quiz, R.id.numbers_count));
	}

	@Test
	public void coloursQuizAsksFiveColours() throws Exception {
		Colours_Quiz quiz = quiz(2);
		List<String> names = Arrays.asList("RED", "GREEN", "BLUE", "YELLOW", "GREY", "PURPLE", "PINK", "ORANGE");
		// The expected ARGB colour for each name, in the same order as names.
		int[] colours = {0xFFFF0000, 0xFF008000, 0xFF0000FF, 0xFFFFFF00, 0xFF808080, 0xFF800080, 0xFFFFC0CB, 0xFFFFA500};
		quiz.findViewById(R.id.quiz_start).performClick();
		for (int question = 1; question <= 5; question++) {
			String text = LearnTest.text(quiz, R.id.quiz_question);
			// indexOf gives −1 for an unknown name, which makes colours[asked] throw.
			int asked = names.indexOf(text.substring("Where is ".length(), text.length() - 2));
			View[] slots = slots(quiz, R.id.quiz_opt1);
			// Only the right slot may have the asked colour; every other slot must differ.
			assertEquals(colours[asked], ((ColorDrawable) slots[Colours_Quiz.answerPosition].getBackground()).getColor());
			for (int slot = 0; slot < 4; slot++) {
				if (slot != Colours_Quiz.answerPosition) {
					assertNotEquals(colours[asked], ((ColorDrawable) slots[slot].getBackground()).getColor());
				}
			}
			slots[Colours_Quiz.answerPosition].performClick();
			waitSeconds(1);
		}
		Intent score = shadowOf(quiz).getNextStartedActivity();
		// All five answers are right, so the score is 5.
		assertEquals(5f, score.getFloatExtra("score", -1), 0.001f);
		assertEquals(ActivityCategory.COLORS, score.getSerializableExtra("Category"));
	}

	static QuizScore score(float score, ActivityCategory category) throws Exception {
		// Float.valueOf makes putExtra pick its Serializable overload, so the extra is stored as a
		// boxed Float.
		return start(new Intent(app(), QuizScore.class).putExtra("score", Float.valueOf(score))
				.putExtra("Category", category));
	}

	/**
	 * Checks the message, the medal picture, whether applause is playing, and that the rating bar
	 * shows the score within 0.1.
	 */
	static void assertBand(float value, String message, int medal, boolean applause) throws Exception {
		QuizScore score = score(value, ActivityCategory.BIRDS);
		assertEquals(message, LearnTest.text(score, R.id.score_text));
		assertEquals(medal, background(score.findViewById(R.id.score_medal)));
		assertEquals(applause, score.applauseSound != null && score.applauseSound.isPlaying());
		assertEquals(value, ((RatingBar) score.findViewById(R.id.score_rating)).getRating(), 0.1f);
	}

	@Test
	public void scoreBands() throws Exception {
		// Lower band edges as asserted: under 2 is "Learn Again", 2 is "Average", 3 is "Good",
		// 3.75 is "Very Good" and 4.25 is "Excellent". Applause starts at 3.
		assertBand(1.9f, "Learn Again", R.drawable.score_studywell, false);
		assertBand(2f, "Average", R.drawable.score_studywell, false);
		assertBand(3f, "Good", R.drawable.score_bronze, true);
		assertBand(3.75f, "Very Good", R.drawable.score_silver, true);
		assertBand(4.25f, "Excellent", R.drawable.score_gold, true);
		// The percentage is the score times 20, so 3 gives 60%.
		assertEquals("Your Score: 60%", LearnTest.text(score(3f, ActivityCategory.BIRDS), R.id.score_score));
	}

	@Test
	public void bestScoreIsKeptOnlyWhenHigher() throws Exception {
		HighScoreStore store = new HighScoreStore(app());
		score(3f, ActivityCategory.FRUITS);
		// FRUITS, FRUITS_AND_FLOWERS and FLOWERS all share best-score slot 4.
		assertEquals(60, store.getHighScore(4));
		score(2f, ActivityCategory.FRUITS_AND_FLOWERS);
		// 2 gives 40%, which is below 60, so the stored best is unchanged.
		assertEquals(60, store.getHighScore(4));
		score(4f, ActivityCategory.FLOWERS);
		// 4 gives 80%, which replaces 60.
		assertEquals(80, store.getHighScore(4));
	}

	static Intent press(QuizScore score, int button) {
		score.findViewById(button).performClick();
		// Every score button must finish the score screen before the next screen opens.
		assertTrue(score.isFinishing());
		return shadowOf(score).getNextStartedActivity();
	}

	static void assertOpens(QuizScore score, int button, Class<?> screen, ActivityCategory category) {
		Intent intent = press(score, button);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(category, intent.getSerializableExtra("Category"));
	}

	@Test
	public void scoreButtonsRepeatLearnAndGoHome() throws Exception {
		assertOpens(score(3f, ActivityCategory.BIRDS), R.id.score_repeat, Common_Quiz.class, ActivityCategory.BIRDS);
		assertOpens(score(3f, ActivityCategory.NUMBERS), R.id.score_repeat, Numbers_Quiz.class, ActivityCategory.NUMBERS);
		assertOpens(score(3f, ActivityCategory.COLORS), R.id.score_repeat, Colours_Quiz.class, ActivityCategory.COLORS);
		assertOpens(score(3f, ActivityCategory.ODDONEOUT), R.id.score_repeat, OddOneOutActivity.class, ActivityCategory.ODDONEOUT);
		assertOpens(score(3f, ActivityCategory.COUNTNUMBERS), R.id.score_repeat, CountNumbersActivity.class,
				ActivityCategory.COUNTNUMBERS);

		// The learn button opens the category's learning screen. Several categories map to another
		// screen or category: FRUITS_AND_FLOWERS opens fruits, ODDONEOUT opens the category list
		// and COUNTNUMBERS opens Numbers.
		assertOpens(score(3f, ActivityCategory.BIRDS), R.id.score_learn, Common_Learn.class, ActivityCategory.BIRDS);
		assertOpens(score(3f, ActivityCategory.NUMBERS), R.id.score_learn, Numbers.class, ActivityCategory.NUMBERS);
		assertOpens(score(3f, ActivityCategory.COLORS), R.id.score_learn, Colours.class, ActivityCategory.COLORS);
		assertOpens(score(3f, ActivityCategory.ANIMALS), R.id.score_learn, ListAnimals.class, ActivityCategory.ANIMALS);
		assertOpens(score(3f, ActivityCategory.ALPHABETS), R.id.score_learn, Alphabets.class, ActivityCategory.ALPHABETS);
		assertOpens(score(3f, ActivityCategory.FRUITS_AND_FLOWERS), R.id.score_learn, Common_Learn.class,
				ActivityCategory.FRUITS);
		assertOpens(score(3f, ActivityCategory.ODDONEOUT), R.id.score_learn, ListCategory.class, ActivityCategory.ODDONEOUT);
		assertOpens(score(3f, ActivityCategory.COUNTNUMBERS), R.id.score_learn, Numbers.class, ActivityCategory.COUNTNUMBERS);

		assertEquals(select.class.getName(), press(score(3f, ActivityCategory.BIRDS), R.id.score_home).getComponent().getClassName());
		// Only a button press finishes the screen; showing the score alone does not.
		assertFalse(score(1f, ActivityCategory.BIRDS).isFinishing());
	}
}
