/*
 * Drives the home screen and the screens its buttons and menu open, setting the two preference
 * files they read beforehand. The apprater file holds the launch count and dates for the rating
 * prompt, and the default file holds the Settings values. home() stores a launch count so that the
 * first-launch language dialog stays away. Screens are reached as a user would, by clicks and menu
 * items, and each started intent is then built with Host.start.
 */
package com.pelmebex.preschool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

/** Home screen, first launch, rating prompt, menu, settings, feedback and high scores. */
public class HomeTest extends Host {

	/**
	 * The file the rating prompt keeps its launch count, dates and opt-out flag in; mode 0 is
	 * private.
	 */
	static SharedPreferences rater() {
		return app().getSharedPreferences("apprater", 0);
	}

	/**
	 * The same default file that the Settings screen writes.
	 */
	static SharedPreferences settings() {
		return PreferenceManager.getDefaultSharedPreferences(app());
	}

	/** The home screen of a launch after the first one. */
	static select home() throws Exception {
		// A stored count of 1 marks an earlier launch; the first-launch test shows that with no
		// count stored, the language dialog appears instead.
		rater().edit().putLong("launch_count", 1).commit();
		return (select) launch();
	}

	static String started(Activity from) {
		// Consumes the next started intent and throws if none was started.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	static <T extends Activity> T fromMenu(select home, int item) throws Exception {
		// Clicks the item on the home screen and builds the screen it started.
		shadowOf(home).clickMenuItem(item);
		return next(home);
	}

	@Test
	public void homeButtonsOpenLearnQuizAndActivities() throws Exception {
		select home = home();
		home.findViewById(R.id.select_learn).performClick();
		assertEquals(ListCategory.class.getName(), started(home));
		home.findViewById(R.id.select_quiz).performClick();
		assertEquals(ListQuiz.class.getName(), started(home));
		home.findViewById(R.id.select_act).performClick();
		assertEquals(ListActivities.class.getName(), started(home));
	}

	/**
	 * Default settings play music on the home screen. With Music off, the next launch creates no
	 * player at all.
	 */
	@Test
	public void musicPlaysOnlyWhileTheSettingIsOn() throws Exception {
		assertTrue(home().musicPlayer.isPlaying());
		settings().edit().putBoolean("Music", false).commit();
		assertNull(((select) launch()).musicPlayer);
	}

	/**
	 * On a clean install, the launch shows the language dialog with four voices. Picking the
	 * second option stores Lang 2 at once, and OK stores the checked option again before closing,
	 * which the removal in between proves.
	 */
	@Test
	public void firstLaunchStopsMusicAndAsksForTheVoice() throws Exception {
		launch();
		LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
		RadioGroup options = dialog.findViewById(R.id.dialoglang_radiogrp);
		assertEquals(4, options.getChildCount());

		options.getChildAt(1).performClick();
		assertEquals("2", settings().getString("Lang", null));
		settings().edit().remove("Lang").commit();
		dialog.findViewById(R.id.dialoglang_ok).performClick();
		assertEquals("2", settings().getString("Lang", null));
		assertFalse(dialog.isShowing());

		// The music that onCreate started is stopped before the dialog shows.
		assertFalse(Robolectric.buildActivity(select.class).create().get().musicPlayer.isPlaying());
	}

	/** Prompts on the given launch with the first launch and the last prompt that many days ago. */
	static Dialog promptAfter(long launches, int daysSinceFirst, int daysSincePrompt) {
		// The L makes day a long, so day times the day count cannot overflow int: 30 days come to
		// 2,592,000,000 ms.
		long day = 24 * 60 * 60 * 1000L;
		rater().edit().putLong("launch_count", launches)
				.putLong("date_firstlaunch", System.currentTimeMillis() - daysSinceFirst * day)
				.putLong("date_lastlaunch", System.currentTimeMillis() - daysSincePrompt * day).commit();
		// Clears the latest dialog, so a null result means this launch showed none. The home
		// screen is built directly, skipping the splash and its count task.
		ShadowDialog.reset();
		Robolectric.buildActivity(select.class).setup();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Expected cases: launch 10 or 15 prompts when the first launch was 6 or 5 days back and the
	 * last prompt 2 or 30 days back. Launches 7 and 11, a first launch 4 days back, a prompt the
	 * same day, or the opt-out flag each suppress it.
	 */
	@Test
	public void ratingPromptFollowsItsRule() {
		assertTrue(promptAfter(10, 6, 2) instanceof RateDialog);
		assertTrue(promptAfter(15, 5, 30) instanceof RateDialog);
		assertNull(promptAfter(7, 6, 2));
		assertNull(promptAfter(11, 6, 2));
		assertNull(promptAfter(10, 4, 2));
		assertNull(promptAfter(10, 6, 0));
		rater().edit().putBoolean("dontshowagain", true).commit();
		assertNull(promptAfter(10, 6, 2));
	}

	/**
	 * Remind later closes without touching the first-launch date or the opt-out flag. No thanks
	 * resets the first-launch date to now, and rate opens the store page and sets the opt-out
	 * flag.
	 */
	@Test
	public void rateDialogButtons() {
		Dialog rate = promptAfter(10, 6, 2);
		long first = rater().getLong("date_firstlaunch", 0);
		rate.findViewById(R.id.dialograte_remind).performClick();
		assertFalse(rate.isShowing());
		assertEquals(first, rater().getLong("date_firstlaunch", 0));
		assertFalse(rater().getBoolean("dontshowagain", false));

		rate = promptAfter(10, 6, 2);
		rate.findViewById(R.id.dialograte_nothanks).performClick();
		assertTrue(rater().getLong("date_firstlaunch", 0) > System.currentTimeMillis() - 60000);

		rate = promptAfter(10, 6, 2);
		rate.findViewById(R.id.dialograte_rate).performClick();
		// The store intent is read from the application, where the rate button's start is
		// recorded.
		Intent store = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.pelmebex.preschool"), store.getData());
		assertTrue(rater().getBoolean("dontshowagain", false));
	}

	/**
	 * Feedback, settings and high scores open their screens, and products opens a view intent.
	 * Share wraps a send intent in a chooser, with the app's page as the text and a fixed subject.
	 */
	@Test
	public void homeMenu() throws Exception {
		select home = home();
		assertTrue(fromMenu(home, R.id.menu_feedback) instanceof SendFeedback);
		assertTrue(fromMenu(home, R.id.menu_settings) instanceof Settings);
		assertTrue(fromMenu(home, R.id.menu_highscore) instanceof High_score);

		shadowOf(home).clickMenuItem(R.id.menu_products);
		assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

		shadowOf(home).clickMenuItem(R.id.menu_share);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.pelmebex.preschool",
				share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("My kid Loved this app! please try this app", share.getStringExtra(Intent.EXTRA_SUBJECT));

		// With nothing able to open the store link, rate starts nothing and shows a toast.
		shadowOf(home).clickMenuItem(R.id.menu_rate);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("sorry,package not found", ShadowToast.getTextOfLatestToast());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelmebex.preschool"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new android.content.pm.ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "Store";
		// Registers a made-up activity for the same intent, so the package manager now resolves it
		// and rate starts it.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(market, store);
		shadowOf(home).clickMenuItem(R.id.menu_rate);
		assertEquals(market.getData(), shadowOf(home).getNextStartedActivity().getData());
	}

	/**
	 * Each of the six keys exists on the screen and Music starts on. Setting the list values
	 * writes them to the default file, which a newly initialised SpeechHelper then reads: Lang 3
	 * is expected to give English for India.
	 */
	@Test
	public void settingsStoreWhatSpeechAndScoresRead() throws Exception {
		Settings screen = fromMenu(home(), R.id.menu_settings);
		for (String key : new String[] {"Music", "Lang", "Pitch", "Rate", "Name", "Age"}) {
			assertTrue(key, screen.findPreference(key) != null);
		}
		assertTrue(settings().getBoolean("Music", false));
		((ListPreference) screen.findPreference("Lang")).setValue("3");
		((ListPreference) screen.findPreference("Pitch")).setValue("1");
		((ListPreference) screen.findPreference("Rate")).setValue("3");
		assertArrayEquals(new CharSequence[] {"1", "2", "3", "4"},
				((ListPreference) screen.findPreference("Lang")).getEntryValues());

		// The shadow engine treats a locale as unavailable unless it is added here.
		ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "IN"));
		SpeechHelper speech = new SpeechHelper();
		speech.init(app());
		// Idling lets the init callback run before the fields are checked.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowTextToSpeech engine = Shadow.extract(speech.tts);
		assertEquals(new Locale("en", "IN"), engine.getCurrentLanguage());
		assertEquals("1", speech.pitch);
		assertEquals("3", speech.rate);
		assertTrue(speech.ready);
	}

	/**
	 * Text of only spaces counts as empty and is refused with a toast. Real text goes out as a
	 * send intent with a fixed recipient and subject and the text as its body.
	 */
	@Test
	public void feedbackNeedsTextThenMailsIt() throws Exception {
		SendFeedback feedback = fromMenu(home(), R.id.menu_feedback);
		EditText text = feedback.findViewById(R.id.feedback_emailbody);
		text.setText("   ");
		feedback.findViewById(R.id.feedback_send).performClick();
		assertEquals("Please,Enter your feedback", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(feedback).getNextStartedActivity());

		text.setText("More animals please");
		feedback.findViewById(R.id.feedback_send).performClick();
		Intent mail = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback for Preschool Android app-English", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("More animals please", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Stored scores appear by row: store index 0 on row 0, index 7 on row 6 labelled Animals, and
	 * index 10 on row 9. A row with no score reads 0, and without Name and Age both fields hide
	 * while a toast asks for them.
	 */
	@Test
	public void highScoresShowResetAndShare() throws Exception {
		HighScoreStore store = new HighScoreStore(app());
		store.setHighScore(0, 80);
		store.setHighScore(7, 60);
		store.setHighScore(10, 100);
		select home = home();
		High_score scores = fromMenu(home, R.id.menu_highscore);
		ListAdapter rows = ((ListView) scores.findViewById(R.id.highscorelist)).getAdapter();
		assertEquals(10, rows.getCount());
		assertEquals("80", score(rows, 0));
		assertEquals("Animals", label(rows, 6));
		assertEquals("60", score(rows, 6));
		assertEquals("100", score(rows, 9));
		assertEquals("0", score(rows, 4));
		assertEquals(View.GONE, scores.findViewById(R.id.hscore_name).getVisibility());
		assertEquals(View.GONE, scores.findViewById(R.id.hscore_age).getVisibility());
		assertEquals("Please add Name and Age in settings to show in score card", ShadowToast.getTextOfLatestToast());

		// Reset zeroes every score, both in the rebuilt list and in the store.
		scores.findViewById(R.id.hscore_reset).performClick();
		rows = ((ListView) scores.findViewById(R.id.highscorelist)).getAdapter();
		assertEquals("0", score(rows, 0));
		assertEquals(0, store.getHighScore(10));

		// Share writes the card as a PNG on external storage and attaches that file to a send
		// intent inside a chooser.
		scores.findViewById(R.id.hscore_share).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "preschool_Hscore.png").length() > 0);
		Intent chooser = shadowOf(scores).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "preschool_Hscore.png")),
				share.getParcelableExtra(Intent.EXTRA_STREAM));

		// A name alone still hides the field; with Age set too, both show, and the name is
		// lowercased.
		settings().edit().putString("Name", "Ann").commit();
		scores = fromMenu(home, R.id.menu_highscore);
		assertEquals(View.GONE, scores.findViewById(R.id.hscore_name).getVisibility());
		settings().edit().putString("Age", "4").commit();
		scores = fromMenu(home, R.id.menu_highscore);
		assertEquals("Name :ann", ((TextView) scores.findViewById(R.id.hscore_name)).getText().toString());
		assertEquals("Age :4", ((TextView) scores.findViewById(R.id.hscore_age)).getText().toString());
		assertEquals(View.VISIBLE, scores.findViewById(R.id.hscore_age).getVisibility());
	}

	static String label(ListAdapter rows, int i) {
		// Renders the row afresh with a new ListView as parent, so nothing depends on the list
		// being laid out.
		return ((TextView) rows.getView(i, null, new ListView(app())).findViewById(R.id.highscore_cat)).getText().toString();
	}

	static String score(ListAdapter rows, int i) {
		return ((TextView) rows.getView(i, null, new ListView(app())).findViewById(R.id.highscore_score)).getText().toString();
	}
}
