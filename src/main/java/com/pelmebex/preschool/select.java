/*
 * Serves as the selection screen whose learn, quiz and activities buttons each play a click, slide
 * and open a list screen. onCreate loads a banner ad, then initViews sets fonts, listeners, sound
 * and animation, starts music and may show the rating prompt. The lifecycle methods pause, resume,
 * release and recreate the one MediaPlayer field. The options menu leads to feedback, settings,
 * high scores, sharing and store pages.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class select extends Activity implements View.OnClickListener {
	ImageButton learnButton;
	ImageButton activityButton;
	ImageButton quizButton;

	Typeface typeface;
	Animation slideAnimation;
	SoundPool clickSound;
	int clickSoundId;

	MediaPlayer musicPlayer;
	/**
	 * Read from the "Music" preference on each startBackgroundMusic call; when it is false, the
	 * lifecycle methods leave the player alone.
	 */
	boolean musicEnabled;

	StringProvider strings = LabelProviderFactory.create();

	private void initViews() {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/vintage.ttf");

		learnButton = findViewById(R.id.select_learn);
		quizButton = findViewById(R.id.select_quiz);
		activityButton = findViewById(R.id.select_act);

		final TextView learn = findViewById(R.id.select_txtlearn);
		final TextView quiz = findViewById(R.id.select_txtquiz);
		final TextView act = findViewById(R.id.select_txtact);

		learn.setTypeface(typeface);
		quiz.setTypeface(typeface);
		act.setTypeface(typeface);

		learnButton.setOnClickListener(this);
		quizButton.setOnClickListener(this);
		activityButton.setOnClickListener(this);

		clickSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = clickSound.load(this, R.raw.click, 1);

		slideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_translate_x);

		// Music starts before showRatingPrompt because the prompt stops it again on the launch
		// where launch_count is 1.
		startBackgroundMusic();
		showRatingPrompt(this);
	}

	/**
	 * Called from initViews and again from onRestart, because onStop releases the previous player;
	 * each call builds a new player when music is enabled.
	 */
	private void startBackgroundMusic() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());

		musicEnabled = preferences.getBoolean("Music", true);
		if (musicEnabled) {
			musicPlayer = MediaPlayer.create(this, R.raw.preschoolsong);
			if (musicPlayer != null)
				musicPlayer.start();
		}
	}

	/**
	 * Reads launch data from the private "apprater" preferences and returns at once if
	 * "dontshowagain" is set. Otherwise it stores the first launch time when none exists, shows
	 * RateDialog when all four conditions hold, and commits every edit in one call.
	 */
	public void showRatingPrompt(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(
				"apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;

		final SharedPreferences.Editor editor = prefs.edit();

		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		final Long date_lastLaunch = prefs.getLong("date_lastlaunch", 0);

		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		long launch_count = prefs.getLong("launch_count", 0);
		// Ask for a rating every fifth launch from the seventh on, at least five days
		// after the first launch and at most once a day
		boolean everyFifthLaunch = (launch_count % 5 == 0);
		boolean enoughLaunches = (launch_count >= 7);
		// 5 * 24 * 60 * 60 * 1000 is 432,000,000 ms, five days, which fits in an int before being
		// added to the long.
		boolean fiveDaysSinceFirst = (System.currentTimeMillis() >= date_firstLaunch
				+ (5 * 24 * 60 * 60 * 1000));
		// One day is 86,400,000 ms; before any prompt, date_lastlaunch is 0, so this is true.
		boolean daySinceLastPrompt = (System.currentTimeMillis() - date_lastLaunch > (1 * 24 * 60 * 60 * 1000));
		if (everyFifthLaunch & enoughLaunches & fiveDaysSinceFirst & daySinceLastPrompt) {
			Dialog rate = new RateDialog(this);
			// The timestamp is written only when the dialog is shown, so daySinceLastPrompt
			// measures time since the last prompt.
			editor.putLong("date_lastlaunch", System.currentTimeMillis());
			rate.show();
		}

		editor.commit();

		// On a launch count of exactly 1, the language dialog takes over, with the music stopped
		// first.
		if (launch_count == 1) {
			if (musicPlayer != null & musicEnabled)
				musicPlayer.stop();
			new LanguageDialog(this).show();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {

		clickSound.play(clickSoundId, 1, 1, 0, 0, 1);
		Intent intent;
		// Only the three buttons registered in initViews reach this switch, and each slides before
		// its list screen starts.
		switch (v.getId()) {
		case R.id.select_learn:
			v.startAnimation(slideAnimation);
			intent = new Intent(this, ListCategory.class);
			startActivity(intent);
			break;
		case R.id.select_quiz:
			v.startAnimation(slideAnimation);
			intent = new Intent(this, ListQuiz.class);
			startActivity(intent);
			break;
		case R.id.select_act:
			v.startAnimation(slideAnimation);
			intent = new Intent(this, ListActivities.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.selection_page);

		AdView adview = findViewById(R.id.admob_select);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Releasing the SoundPool and detaching drawables from the layout lets their memory be
		// reclaimed; System.gc only requests a collection.
		super.onDestroy();
		clickSound.release();
		quizButton.setBackground(null);
		learnButton.setBackground(null);
		ViewUtils.unbindDrawables(findViewById(R.id.layout_selection));
		System.gc();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_feedback:
			Intent intent = new Intent(this, SendFeedback.class);
			startActivity(intent);
			break;
		case R.id.menu_products:
			Uri uri = Uri
					.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
		case R.id.menu_settings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.menu_highscore:
			startActivity(new Intent(this, High_score.class));
			break;
		case R.id.menu_share:
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String market_link = "https://play.google.com/store/apps/details?id="
					+ getApplicationContext().getPackageName();
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, strings.getTranslation("TOAST6"));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					market_link);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;
		case R.id.menu_rate:
			uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
			Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
	        // The market link opens only when some activity can handle it; otherwise a toast is
	        // shown instead of starting an activity that would fail.
	        if (getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
	            startActivity(rateAppIntent);
	        }
	        else {
	        	Toast.makeText(getApplicationContext(), "sorry,package not found", Toast.LENGTH_SHORT).show();
	        }
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paused rather than released, so onResume can continue from the same point.
		if (musicPlayer != null & musicEnabled)
			musicPlayer.pause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop released the player, so a new one is created and started here, and onRestart runs
		// before onResume.
		startBackgroundMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (musicPlayer != null & musicEnabled) {
			musicPlayer.seekTo(musicPlayer.getCurrentPosition());
			musicPlayer.start();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// The player is released here, and onRestart makes the replacement when the screen
		// returns.
		if (musicPlayer != null & musicEnabled)
			musicPlayer.release();
	}

}
