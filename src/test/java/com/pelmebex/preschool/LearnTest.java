/*
 * Drives the learn section from the home screen: the category list, the alphabet, number and
 * colour screens, the picture lessons and the animal group list. Helpers read what the shadow
 * speech engine last spoke, which resource an ImageView was drawn from, and which intent a list
 * tap started. Each test can therefore check labels, pictures, speech and the next screen
 * together.
 */
package com.pelmebex.preschool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Category list, alphabets, numbers, colours, picture lessons and animal groups. */
public class LearnTest extends Host {

	static String spoken(TextToSpeech tts) {
		// Returns the text of the last speak call on that engine, or null if nothing was spoken.
		return ((ShadowTextToSpeech) Shadow.extract(tts)).getLastSpokenText();
	}

	static int picture(View view) {
		// The view must be an ImageView whose drawable came from a resource; the shadow reports
		// the id it was created from.
		ImageView image = (ImageView) view;
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps row position of a list or grid and returns the intent it started. */
	static Intent tap(Activity screen, int listId, int position) {
		AdapterView<?> list = screen.findViewById(listId);
		// Builds the row view fresh and reports the click with the position as both position and
		// id. The started intent is consumed, or null if the tap started nothing.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	static ListCategory categories() throws Exception {
		select home = HomeTest.home();
		home.findViewById(R.id.select_learn).performClick();
		return next(home);
	}

	/**
	 * Eleven rows, with row 9 showing BODY PARTS and its icon. Each tap starts the screen listed
	 * for its position, passes the matching category and speaks that position's short name.
	 */
	@Test
	public void categoryListOpensEachLesson() throws Exception {
		ListCategory list = categories();
		AdapterView<?> rows = list.findViewById(R.id.lvcatagory);
		assertEquals(11, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(9, null, rows);
		assertEquals("BODY PARTS", ((TextView) row.findViewById(R.id.txt)).getText().toString());
		assertEquals(R.drawable.icon_bodyparts, picture(row.findViewById(R.id.img)));

		Class<?>[] screens = {Alphabets.class, Numbers.class, Colours.class, Common_Learn.class, Common_Learn.class,
				Common_Learn.class, Common_Learn.class, ListAnimals.class, Common_Learn.class, Common_Learn.class,
				Common_Learn.class};
		for (int position = 0; position < 11; position++) {
			Intent intent = tap(list, R.id.lvcatagory, position);
			assertEquals(screens[position].getName(), intent.getComponent().getClassName());
			assertEquals(CategoryUtils.fromIndex(position), intent.getSerializableExtra("Category"));
			assertEquals(CategoryUtils.getShortNames()[position], spoken(list.speaker.tts));
		}
	}

	/**
	 * The index maps are not inverses: fromIndex(6) gives FLOWERS but toIndex(FLOWERS) gives 4,
	 * while 73 gives SEA_ANIMALS and 99 gives ALPHABETS. The short and localized names also differ
	 * at index 6.
	 */
	@Test
	public void categoryIndexMaps() {
		assertEquals(ActivityCategory.FLOWERS, CategoryUtils.fromIndex(6));
		assertEquals(ActivityCategory.ANIMALS, CategoryUtils.fromIndex(7));
		assertEquals(ActivityCategory.SEA_ANIMALS, CategoryUtils.fromIndex(73));
		assertEquals(ActivityCategory.ALPHABETS, CategoryUtils.fromIndex(99));
		assertEquals(4, CategoryUtils.toIndex(ActivityCategory.FLOWERS));
		assertEquals(7, CategoryUtils.toIndex(ActivityCategory.ANIMALS));
		assertEquals(1, CategoryUtils.toIndex(ActivityCategory.CONNECTABC));
		assertEquals("Flowers", CategoryUtils.getShortNames()[6]);
		assertEquals("Animals", CategoryUtils.getLocalizedNames()[6]);
		assertEquals("Fruits & Flowers", CategoryHelper.categoryTitle(ActivityCategory.FLOWERS));
	}

	/**
	 * The screen opens on its icon with the letter hidden. Next shows A with its picture and
	 * speech, and previous twice from B wraps to Z. The quiz button then stays hidden through 25
	 * more steps and shows after the last one.
	 */
	@Test
	public void alphabetsPageThroughTheLetters() throws Exception {
		Alphabets letters = start(tap(categories(), R.id.lvcatagory, 0));
		assertEquals(R.drawable.icon_alphabets, picture(letters.findViewById(R.id.ivalphabets)));
		assertEquals(View.INVISIBLE, letters.findViewById(R.id.alphabetcap).getVisibility());

		letters.findViewById(R.id.nextalphabet).performClick();
		assertEquals("A", text(letters, R.id.alphabetcap));
		assertEquals("a", text(letters, R.id.alphabetsmall));
		assertEquals(View.VISIBLE, letters.findViewById(R.id.alphabetsmall).getVisibility());
		assertEquals(R.drawable.fruit_apple, picture(letters.findViewById(R.id.ivalphabets)));
		assertEquals("Ae  for Apple", spoken(letters.speaker.tts));
		letters.findViewById(R.id.nextalphabet).performClick();
		assertEquals("B for Banana", spoken(letters.speaker.tts));

		letters.findViewById(R.id.prevalphabet).performClick();
		letters.findViewById(R.id.prevalphabet).performClick();
		assertEquals("Z", text(letters, R.id.alphabetcap));
		assertEquals("Z for Zebra", spoken(letters.speaker.tts));

		for (int i = 0; i < 25; i++) {
			assertEquals(View.GONE, letters.findViewById(R.id.learn_quiz).getVisibility());
			letters.findViewById(R.id.nextalphabet).performClick();
		}
		assertEquals(View.VISIBLE, letters.findViewById(R.id.learn_quiz).getVisibility());
		letters.findViewById(R.id.learn_quiz).performClick();
		Intent quiz = shadowOf(letters).getNextStartedActivity();
		assertEquals(Common_Quiz.class.getName(), quiz.getComponent().getClassName());
		assertEquals(ActivityCategory.ALPHABETS, quiz.getSerializableExtra("Category"));
	}

	/**
	 * Tapping each number image speaks the matching NumberWord name. The menu quiz item opens the
	 * number quiz and closes this screen.
	 */
	@Test
	public void numbersSpeakAndOpenTheirQuiz() throws Exception {
		Numbers numbers = start(tap(categories(), R.id.lvcatagory, 1));
		int[] ids = {R.id.number_one, R.id.number_two, R.id.number_three, R.id.number_four, R.id.number_five,
				R.id.number_six, R.id.number_seven, R.id.number_eight, R.id.number_nine, R.id.number_ten};
		for (int i = 0; i < 10; i++) {
			numbers.findViewById(ids[i]).performClick();
			assertEquals(NumberWord.values()[i].name(), spoken(numbers.speechHelper.tts));
		}
		shadowOf(numbers).clickMenuItem(R.id.menu_takequiz);
		Intent quiz = shadowOf(numbers).getNextStartedActivity();
		assertEquals(Numbers_Quiz.class.getName(), quiz.getComponent().getClassName());
		assertEquals(ActivityCategory.NUMBERS, quiz.getSerializableExtra("Category"));
		assertTrue(numbers.isFinishing());
	}

	/**
	 * A colour tap sets the label's text and background to that colour, with black text, and
	 * speaks the colour's name.
	 */
	@Test
	public void coloursShowAndSpeakTheirName() throws Exception {
		Colours colours = start(tap(categories(), R.id.lvcatagory, 2));
		TextView label = colours.findViewById(R.id.tvcolor);
		assertEquals("COLOURS", label.getText().toString());
		colours.findViewById(R.id.color_red).performClick();
		assertEquals("RED", label.getText().toString());
		assertEquals(0xFFFF0000, ((ColorDrawable) label.getBackground()).getColor());
		assertEquals(0xFF000000, label.getCurrentTextColor());
		assertEquals("RED", spoken(colours.speaker.tts));
		colours.findViewById(R.id.color_purple).performClick();
		assertEquals("PURPLE", spoken(colours.speaker.tts));
		assertEquals(0xFF800080, ((ColorDrawable) label.getBackground()).getColor());

		shadowOf(colours).clickMenuItem(R.id.menu_takequiz);
		Intent quiz = shadowOf(colours).getNextStartedActivity();
		assertEquals(Colours_Quiz.class.getName(), quiz.getComponent().getClassName());
		assertEquals(ActivityCategory.COLORS, quiz.getSerializableExtra("Category"));
	}

	/**
	 * The shapes lesson shows a hint toast and its cover picture, then next steps through eleven
	 * shapes and wraps back to Square. Previous, and a tap on the picture, repeat the current one.
	 */
	@Test
	public void pictureLessonWrapsSpeaksAndOpensItsQuiz() throws Exception {
		Common_Learn shapes = start(tap(categories(), R.id.lvcatagory, 3));
		assertEquals("Teach your kids to click on the pictures to zoom and repeat sound", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.shape_shape, picture(shapes.findViewById(R.id.learn_image)));
		assertEquals("Shapes", text(shapes, R.id.learn_text));

		String[] expected = {"Square", "Rectangle", "Circle", "Oval", "Triangle", "Diamond", "Heart", "Pentagon",
				"Hexagon", "Star", "Trapezoid", "Square"};
		for (String label : expected) {
			shapes.findViewById(R.id.next).performClick();
			assertEquals(label, text(shapes, R.id.learn_text));
			assertEquals(label, spoken(shapes.speechPlayer.tts));
		}
		assertEquals(View.VISIBLE, shapes.findViewById(R.id.learn_quiz).getVisibility());
		shapes.findViewById(R.id.prev).performClick();
		assertEquals("Trapezoid", text(shapes, R.id.learn_text));
		shapes.findViewById(R.id.learn_image).performClick();
		assertEquals("Trapezoid", spoken(shapes.speechPlayer.tts));

		shapes.findViewById(R.id.learn_quiz).performClick();
		assertEquals(ActivityCategory.SHAPES, shadowOf(shapes).getNextStartedActivity().getSerializableExtra("Category"));
	}

	static Intent quizFromLesson(ActivityCategory category) throws Exception {
		// Opens a lesson directly with its category and clicks the quiz button field, expecting
		// the shared quiz screen.
		Common_Learn lesson = start(new Intent(app(), Common_Learn.class).putExtra("Category", category));
		lesson.quizButton.performClick();
		Intent quiz = shadowOf(lesson).getNextStartedActivity();
		assertEquals(Common_Quiz.class.getName(), quiz.getComponent().getClassName());
		return quiz;
	}

	/**
	 * Flowers and fruits share one quiz category, sea animals are quizzed as animals, and birds
	 * keep their own. With the first date two days back, the hint toast is no longer shown.
	 */
	@Test
	public void lessonQuizCategoryAndFirstDayHint() throws Exception {
		assertEquals(ActivityCategory.FRUITS_AND_FLOWERS, quizFromLesson(ActivityCategory.FLOWERS).getSerializableExtra("Category"));
		assertEquals(ActivityCategory.FRUITS_AND_FLOWERS, quizFromLesson(ActivityCategory.FRUITS).getSerializableExtra("Category"));
		assertEquals(ActivityCategory.ANIMALS, quizFromLesson(ActivityCategory.SEA_ANIMALS).getSerializableExtra("Category"));
		assertEquals(ActivityCategory.BIRDS, quizFromLesson(ActivityCategory.BIRDS).getSerializableExtra("Category"));

		app().getSharedPreferences("ToastManage", 0).edit()
				.putLong("FirstDate", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
		ShadowToast.reset();
		start(new Intent(app(), Common_Learn.class).putExtra("Category", ActivityCategory.BIRDS));
		assertNull(ShadowToast.getLatestToast());
	}

	/**
	 * Each group tap speaks its name and opens the shared lesson with that group's category. The
	 * sea lesson opens on its title and steps to its first animal, and the list keeps short
	 * labels.
	 */
	@Test
	public void animalGroupsSpeakAndOpenTheirLesson() throws Exception {
		ListAnimals animals = start(tap(categories(), R.id.lvcatagory, 7));
		String[] names = {"Domestic Animals", "Wild Animals", "Sea Animals", "Insects"};
		ActivityCategory[] groups = {ActivityCategory.DOMESTIC_ANIMALS, ActivityCategory.WILD_ANIMALS,
				ActivityCategory.SEA_ANIMALS, ActivityCategory.INSECT_ANIMALS};
		for (int position = 0; position < 4; position++) {
			Intent lesson = tap(animals, R.id.gridView, position);
			assertEquals(names[position], spoken(animals.speaker.tts));
			assertEquals(Common_Learn.class.getName(), lesson.getComponent().getClassName());
			assertEquals(groups[position], lesson.getSerializableExtra("Category"));
		}
		Common_Learn sea = start(tap(animals, R.id.gridView, 2));
		assertEquals("Sea", text(sea, R.id.learn_text));
		sea.findViewById(R.id.next).performClick();
		assertEquals("Clown fish", text(sea, R.id.learn_text));
		assertArrayEquals(new String[] {"Domestic", "Wild", "Sea", "Insects"}, animals.labels);
	}
}
