/*
 * Drives the activities section from the home screen on a 1080 by 1920 pixel display (360 by 640
 * dp at xxhdpi), tracing each game's points with synthetic touches and drawing frames by hand.
 * Helpers reach the list, find a game view inside the fm frame, replay drags and read the intent
 * that opens the game end. The tests also check the dot layout arithmetic, the end dialog's
 * buttons, and the rounds and scores of both quizzes.
 */
package com.pelmebex.preschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Activities list, the three tracing games, the game end, count numbers and odd one out. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ActivitiesTest extends Host {

	/**
	 * Reaches the list the real way: the home screen, then its activities button, then the screen
	 * that click started.
	 */
	static ListActivities activities() throws Exception {
		select home = HomeTest.home();
		home.findViewById(R.id.select_act).performClick();
		return next(home);
	}

	/**
	 * Searches only the direct children of the fm frame and returns the first view of the asked
	 * type. A game nested deeper is not found and fails the test.
	 */
	static <T extends View> T game(Activity screen, Class<T> type) {
		ViewGroup frame = screen.findViewById(R.id.fm);
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (type.isInstance(frame.getChildAt(i))) return type.cast(frame.getChildAt(i));
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	static void touch(View view, int action, Point at) {
		// Down time and event time are both now, and the event has a single pointer with no meta
		// state.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.x, at.y, 0));
	}

	/** Draws the game's next frame, as the phone's render loop does; Robolectric's does not. */
	static void frame(View view) {
		// createBitmap throws if the view has not been laid out to a nonzero width and height.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Drags from each point to the next, from the first point to the last, then draws a frame. */
	static void trace(View view, List<?> points) {
		// Each pair of consecutive points is its own down-move-up gesture, so five points give
		// four gestures. With fewer than two points only the frame is drawn.
		for (int i = 0; i + 1 < points.size(); i++) {
			touch(view, MotionEvent.ACTION_DOWN, (Point) points.get(i));
			touch(view, MotionEvent.ACTION_MOVE, (Point) points.get(i + 1));
			touch(view, MotionEvent.ACTION_UP, (Point) points.get(i + 1));
		}
		frame(view);
	}

	/** The game end, which the games start for a result. */
	static Intent ended(Activity game) {
		// Consumes the pending request. If the game started nothing for a result, the shadow gives
		// null and the field read throws.
		return shadowOf(game).getNextStartedActivityForResult().intent;
	}

	/**
	 * Checks the five cells in order, both their titles and the game each tap starts. The first
	 * game must also receive an ABC extra of 0.
	 */
	@Test
	public void activitiesListOpensEachGame() throws Exception {
		ListActivities list = activities();
		AdapterView<?> grid = list.findViewById(R.id.gridView);
		String[] titles = {"Connect ABC", "Connect 123", "Draw Shapes", "Count Numbers", "Odd One Out"};
		Class<?>[] games = {Connect_abc.class, Connect_Numbers.class, ListShapesActivity.class,
				CountNumbersActivity.class, OddOneOutActivity.class};
		assertEquals(5, grid.getAdapter().getCount());
		for (int position = 0; position < 5; position++) {
			View cell = grid.getAdapter().getView(position, null, grid);
			assertEquals(titles[position], ((TextView) cell.findViewById(R.id.qlist_text)).getText().toString());
			Intent intent = LearnTest.tap(list, R.id.gridView, position);
			assertEquals(games[position].getName(), intent.getComponent().getClassName());
		}
		assertEquals(0, LearnTest.tap(list, R.id.gridView, 0).getIntExtra("ABC", -1));
	}

	@Test
	public void activitiesListShutsItsSpeechDownWhenClosed() throws Exception {
		select home = HomeTest.home();
		home.findViewById(R.id.select_act).performClick();
		ActivityController<ListActivities> list = Robolectric.buildActivity(ListActivities.class,
				shadowOf(home).getNextStartedActivity()).setup();
		TextToSpeech tts = list.get().speaker.tts;
		assertFalse(shadowOf(tts).isShutdown());
		list.pause().stop().destroy();
		assertTrue(shadowOf(tts).isShutdown());
	}

	/**
	 * The three Connect_abc screens chain through the ABC extra: 0, then 8, then 16. The first two
	 * finish and start the next screen plainly, while the last, with ten points, opens the game
	 * end for a result.
	 */
	@Test
	public void connectAbcRunsThroughThreeScreens() throws Exception {
		Connect_abc first = start(LearnTest.tap(activities(), R.id.gridView, 0));
		TraceLetterView letters = game(first, TraceLetterView.class);
		List<?> points = letters.getPoints();
		assertEquals(9, points.size());

		// A drag that starts away from A joins nothing.
		Point away = new Point(((Point) points.get(0)).x, ((Point) points.get(0)).y + 2000);
		touch(letters, MotionEvent.ACTION_DOWN, away);
		// One continuous drag: a single down far below A, then moves over every point in order.
		for (Object point : points) touch(letters, MotionEvent.ACTION_MOVE, (Point) point);
		touch(letters, MotionEvent.ACTION_UP, (Point) points.get(8));
		frame(letters);
		// Nothing joined means no next screen was started.
		assertNull(shadowOf(first).getNextStartedActivity());

		trace(letters, points);
		assertTrue(first.isFinishing());
		Intent second = shadowOf(first).getNextStartedActivity();
		assertEquals(8, second.getIntExtra("ABC", -1));

		Connect_abc middle = start(second);
		trace(game(middle, TraceLetterView.class), game(middle, TraceLetterView.class).getPoints());
		Intent third = shadowOf(middle).getNextStartedActivity();
		assertEquals(16, third.getIntExtra("ABC", -1));

		Connect_abc last = start(third);
		TraceLetterView end = game(last, TraceLetterView.class);
		assertEquals(10, end.getPoints().size());
		trace(end, end.getPoints());
		Intent dialog = ended(last);
		assertEquals(Activity_dialog.class.getName(), dialog.getComponent().getClassName());
		assertEquals('A', dialog.getCharExtra("dialog", '?'));
	}

	/**
	 * Ten dots, each inside the view's bounds, traced in order, lead to the game end with dialog
	 * type N.
	 */
	@Test
	public void connectNumbersEndsInTheDialog() throws Exception {
		Connect_Numbers numbers = start(LearnTest.tap(activities(), R.id.gridView, 1));
		ConnectDotView dots = game(numbers, ConnectDotView.class);
		assertEquals(10, dots.getPoints().size());
		for (Object dot : dots.getPoints()) {
			Point at = (Point) dot;
			assertTrue(at.x >= 0 && at.x < dots.getWidth() && at.y >= 0 && at.y < dots.getHeight());
		}
		trace(dots, dots.getPoints());
		Intent dialog = ended(numbers);
		assertEquals(Activity_dialog.class.getName(), dialog.getComponent().getClassName());
		assertEquals('N', dialog.getCharExtra("dialog", '?'));
	}

	/**
	 * For each of the six shapes, the list tap carries its index and title, and the drawing screen
	 * shows that title. Finishing the trace opens the end dialog with type S and the same shape
	 * index.
	 */
	@Test
	public void drawShapesTracesEachShape() throws Exception {
		ListShapesActivity shapes = start(LearnTest.tap(activities(), R.id.gridView, 2));
		String[] names = {"TRIANGLE", "SQUARE", "RECTANGLE", "DIAMOND", "PENTAGON", "HEXAGON"};
		AdapterView<?> grid = shapes.findViewById(R.id.gridView);
		for (int position = 0; position < 6; position++) {
			View cell = grid.getAdapter().getView(position, null, grid);
			assertEquals(names[position], ((TextView) cell.findViewById(R.id.qlist_text)).getText().toString());
			Intent intent = LearnTest.tap(shapes, R.id.gridView, position);
			assertEquals(position, intent.getIntExtra("Shape", -1));
			assertEquals(names[position], intent.getStringExtra("Title"));

			ConnectShapesActivity draw = start(intent);
			assertEquals(names[position], LearnTest.text(draw, R.id.fm_title));
			DrawShapeView shape = game(draw, DrawShapeView.class);
			trace(shape, shape.getPoints());
			Intent dialog = ended(draw);
			assertEquals('S', dialog.getCharExtra("dialog", '?'));
			assertEquals(position, dialog.getIntExtra("Shape", -1));
		}
	}

	/**
	 * Uses a 1080 by 1920 layout with 5 as the last argument. Each outline lists its corners and
	 * then the first corner again, so a triangle has four points.
	 */
	@Test
	public void shapeOutlinesAreClosedPolygons() {
		DotLayout layout = new DotLayout(1080, 1920, 5);
		int[] corners = {3, 4, 4, 4, 5, 6};
		ShapeType[] shapes = {ShapeType.TRIANGLE, ShapeType.SQUARE, ShapeType.RECTANGLE, ShapeType.DIAMOND,
				ShapeType.PENTAGON, ShapeType.HEXAGON};
		for (int i = 0; i < shapes.length; i++) {
			List<?> outline = layout.shapeOutline(shapes[i], 0);
			assertEquals(shapes[i].name(), corners[i] + 1, outline.size());
			assertEquals(outline.get(0), outline.get(outline.size() - 1));
		}
		// An offset of 540 moves the square right. Its first corner is expected at x = 108 + 540 +
		// 50 = 698 and y = 108 + 50 = 158, with a side of 216, so the second corner sits at x =
		// 914 and the third at y = 374.
		List<?> square = layout.shapeOutline(ShapeType.SQUARE, 540);
		Point corner = (Point) square.get(0);
		assertEquals(108 + 540 + 50, corner.x);
		assertEquals(108 + 50, corner.y);
		assertEquals(corner.x + 216, ((Point) square.get(1)).x);
		assertEquals(corner.y + 216, ((Point) square.get(2)).y);

		// After the constructor the width has lost its padding: half of 864 / 5.
		assertEquals(86, layout.radiusFor('N'));
		assertEquals(50, layout.radiusFor('S'));
		// Ten random dots fall one per column: dot i lies in [54 + 97i, 54 + 97(i + 1)), so dot 3
		// is in [345, 442). Each dot is also more than 108 pixels from the one before it.
		List<?> dots = new DotLayout(1080, 1920, 10).randomPoints();
		assertEquals(10, dots.size());
		for (int i = 0; i < 10; i++) {
			Point dot = (Point) dots.get(i);
			assertTrue(dot.x >= 54 + i * 97 && dot.x < 54 + (i + 1) * 97);
			if (i > 0) {
				Point before = (Point) dots.get(i - 1);
				assertTrue(Math.hypot(dot.x - before.x, dot.y - before.y) > 108);
			}
		}
	}

	/**
	 * Opens the game end directly, with its type char and shape index as the extras the games
	 * send.
	 */
	static Activity_dialog dialog(char type, int shape) throws Exception {
		return start(new Intent(app(), Activity_dialog.class).putExtra("dialog", type).putExtra("Shape", shape));
	}

	/**
	 * Clicks a button, expects the dialog to finish, and returns the screen it started, or null if
	 * it only closed.
	 */
	static Intent press(Activity_dialog dialog, int button) {
		dialog.findViewById(button).performClick();
		assertTrue(dialog.isFinishing());
		return shadowOf(dialog).getNextStartedActivity();
	}

	/**
	 * Expected routes: home goes to select and the activity button only closes. Repeat restarts
	 * the game its type names, so S with shape 3 reopens the diamond with its title. Back returns
	 * to the shape list for S and to the activities list for A.
	 */
	@Test
	public void gameEndDialog() throws Exception {
		Activity_dialog end = dialog('N', 0);
		// The dialog starts its player as it opens.
		assertTrue(end.player.isPlaying());
		assertEquals(select.class.getName(), press(end, R.id.dialog_home).getComponent().getClassName());
		assertNull(press(dialog('N', 0), R.id.dialog_activity));
		assertEquals(Connect_Numbers.class.getName(), press(dialog('N', 0), R.id.dialog_repeat).getComponent().getClassName());
		assertEquals(Connect_abc.class.getName(), press(dialog('A', 0), R.id.dialog_repeat).getComponent().getClassName());
		Intent again = press(dialog('S', 3), R.id.dialog_repeat);
		assertEquals(ConnectShapesActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(3, again.getIntExtra("Shape", -1));
		assertEquals("DIAMOND", again.getStringExtra("Title"));
		assertEquals(R.drawable.shape_diamond, QuizTest.background(dialog('S', 3).findViewById(R.id.dialog_image)));

		end = dialog('S', 1);
		end.onBackPressed();
		assertEquals(ListShapesActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
		end = dialog('A', 0);
		end.onBackPressed();
		assertEquals(ListActivities.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Ten rounds. The right answer is the largest number of copies of any one picture among the
	 * ten image views, counted by background resource. Even rounds answer right and odd rounds
	 * pick the slot after the right one, wrapping from 3 to 0, so five right answers yield the
	 * expected score of 2.5.
	 */
	@Test
	public void countNumbersAsksHowManyTenTimes() throws Exception {
		CountNumbersActivity count = start(LearnTest.tap(activities(), R.id.gridView, 3));
		assertEquals("Count Numbers Quiz", LearnTest.text(count, R.id.quiz_vanishtext));
		int[] images = {R.id.number_one, R.id.number_two, R.id.number_three, R.id.number_four, R.id.number_five,
				R.id.number_six, R.id.number_seven, R.id.number_eight, R.id.number_nine, R.id.number_ten};
		count.findViewById(R.id.quiz_start).performClick();
		for (int round = 1; round <= 10; round++) {
			String question = LearnTest.text(count, R.id.quiz_question);
			assertTrue(question, question.matches("How many [a-z ]+ are there\\?"));
			assertEquals(round + "/10", LearnTest.text(count, R.id.quiz_count));
			HashMap<Integer, Integer> copies = new HashMap<>();
			for (int id : images) {
				// merge adds one to that picture's tally for each view, starting at 1 for a
				// picture not yet seen.
				copies.merge(QuizTest.background(count.findViewById(id)), 1, Integer::sum);
			}
			int most = 0;
			for (int n : copies.values()) most = Math.max(most, n);
			View[] slots = QuizTest.slots(count, R.id.quiz_opt1);
			Button right = (Button) slots[CountNumbersActivity.correctOption];
			assertEquals(String.valueOf(most), right.getText().toString());
			(round % 2 == 0 ? right : slots[(CountNumbersActivity.correctOption + 1) % 4]).performClick();
			// The one-second wait lets the delayed move to the next question run before the next
			// round is read.
			QuizTest.waitSeconds(1);
		}
		Intent score = shadowOf(count).getNextStartedActivity();
		assertEquals(2.5f, score.getFloatExtra("score", -1), 0.001f);
		assertEquals(ActivityCategory.COUNTNUMBERS, score.getSerializableExtra("Category"));
	}

	static String askAbout(CountNumbersActivity count, String label) {
		// remainingItems is static, so clearing it and adding one fox picture with the given label
		// forces the next question to ask about that label.
		CountNumbersActivity.remainingItems.clear();
		CountNumbersActivity.remainingItems.add(new IndexedLabel(R.drawable.wild_fox, label));
		count.nextQuestion();
		return LearnTest.text(count, R.id.quiz_question);
	}

	/**
	 * Expected plurals: es after x, s and sh; a final f becomes ves; y becomes ies; otherwise a
	 * plain s.
	 */
	@Test
	public void countingQuestionPlurals() throws Exception {
		CountNumbersActivity count = start(new Intent(app(), CountNumbersActivity.class));
		assertEquals("How many foxes are there?", askAbout(count, "Fox"));
		assertEquals("How many buses are there?", askAbout(count, "Bus"));
		assertEquals("How many fishes are there?", askAbout(count, "Fish"));
		assertEquals("How many wolves are there?", askAbout(count, "Wolf"));
		assertEquals("How many butterflies are there?", askAbout(count, "Butterfly"));
		assertEquals("How many cats are there?", askAbout(count, "Cat"));
	}

	/**
	 * Rounds 1 to 6 answer right and rounds 7 to 10 pick the slot after the right one. Six right
	 * answers give the expected score of 3, half of them, just as five give 2.5 in count numbers.
	 */
	@Test
	public void oddOneOutAsksTenRounds() throws Exception {
		OddOneOutActivity odd = start(LearnTest.tap(activities(), R.id.gridView, 4));
		StringProvider text = LabelProviderFactory.create();
		List<String> groups = new ArrayList<>();
		// Nine groups whose nouns are read by index; category maps the same indexes to their
		// categories.
		for (int i = 0; i < 9; i++) groups.add(text.getCategoryNoun(i));
		odd.findViewById(R.id.quiz_start).performClick();
		for (int round = 1; round <= 10; round++) {
			String question = LearnTest.text(odd, R.id.quiz_question);
			// Cuts the fixed prefix and the trailing question mark, leaving the group noun.
			String group = question.substring("Which of these is not a ".length(), question.length() - 1);
			assertEquals(text.getCategoryNoun(OddOneOutActivity.questionCategory), group);
			View[] slots = QuizTest.slots(odd, R.id.quiz_opt1);
			List<IndexedLabel> members = text.getCategoryItems(category(OddOneOutActivity.questionCategory));
			for (int slot = 0; slot < 4; slot++) {
				boolean member = false;
				// A slot belongs to the question's group when its background is one of that
				// group's images. Only the correct slot may be outside it.
				for (IndexedLabel item : members) member |= item.getImageRes() == QuizTest.background(slots[slot]);
				assertEquals(slot != OddOneOutActivity.correctButtonIndex, member);
			}
			if (round <= 6) {
				slots[OddOneOutActivity.correctButtonIndex].performClick();
				QuizTest.waitSeconds(1);
			} else {
				int wrong = (OddOneOutActivity.correctButtonIndex + 1) % 4;
				String label = ((IndexedLabel) odd.options.get(wrong)).getLabel();
				slots[wrong].performClick();
				// A wrong answer is spoken back as a correction naming the picture's label and the
				// group, opened by either No!! or Wrong!!. The three-second wait covers it before
				// the next round.
				String said = LearnTest.spoken(odd.speaker.tts);
				assertTrue(said, said.equals("No!!" + label + " is a " + group) || said.equals("Wrong!!" + label + " is a " + group));
				QuizTest.waitSeconds(3);
			}
		}
		Intent score = shadowOf(odd).getNextStartedActivity();
		assertEquals(3f, score.getFloatExtra("score", -1), 0.001f);
		assertEquals(ActivityCategory.ODDONEOUT, score.getSerializableExtra("Category"));
	}

	/**
	 * Empties all nine group lists and refills only groups 0 and 1. Whichever of them a question
	 * picks, the odd picture must come from the other one, at index 1 minus the question's.
	 */
	@Test
	public void oddOneOutDrawsTheOddPictureFromAGroupWithPicturesLeft() throws Exception {
		OddOneOutActivity odd = start(LearnTest.tap(activities(), R.id.gridView, 4));
		odd.findViewById(R.id.quiz_start).performClick();
		StringProvider text = LabelProviderFactory.create();
		for (int group = 0; group < 9; group++) ((List<?>) odd.categoryLists.get(group)).clear();
		odd.categoryLists.set(0, text.getCategoryItems(ActivityCategory.VEHICLES));
		odd.categoryLists.set(1, text.getCategoryItems(ActivityCategory.FRUITS));
		for (int round = 0; round < 3; round++) {
			odd.nextQuestion();
			int oddGroup = 1 - OddOneOutActivity.questionCategory;
			assertEquals(oddGroup, OddOneOutActivity.distractorCategory);
			int picture = QuizTest.background(QuizTest.slots(odd, R.id.quiz_opt1)[OddOneOutActivity.correctButtonIndex]);
			List<IndexedLabel> members = text.getCategoryItems(category(oddGroup));
			boolean member = false;
			for (IndexedLabel item : members) member |= item.getImageRes() == picture;
			assertTrue(member);
		}
	}

	/**
	 * Fixed order for indexes 0 to 8, from vehicles to body parts; any other index throws.
	 */
	static ActivityCategory category(int index) {
		return Arrays.asList(ActivityCategory.VEHICLES, ActivityCategory.FRUITS, ActivityCategory.FLOWERS,
				ActivityCategory.VEGETABLES, ActivityCategory.WILD_ANIMALS, ActivityCategory.DOMESTIC_ANIMALS,
				ActivityCategory.SEA_ANIMALS, ActivityCategory.BIRDS, ActivityCategory.BODY_PARTS).get(index);
	}
}
