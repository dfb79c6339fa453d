/*
 * Shows the quiz categories as a grid of icons with localized names through ImageTextAdapter and
 * passes cell clicks to a QuizItemClickListener built with this activity. onCreate sets the
 * layout, requests a banner ad, starts a SpeechHelper and then runs initViews, which needs the
 * layout for its view lookups. onDestroy shuts the speech engine down, releases the click-sound
 * pool and detaches the adapter; the other lifecycle overrides only call super.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ListQuiz extends Activity {

	TextView titleView;
	SpeechHelper speaker;
	Animation fadeAnimation;
	SoundPool soundPool;
	int clickSoundId;
	Typeface typeface;
	private GridView quizGrid;
	private ImageTextAdapter quizAdapter;
	/**
	 * Ten drawables, passed together with titles to ImageTextAdapter.
	 */
	int[] icons = { R.drawable.icon_alphabets, R.drawable.icon_numbers,
			R.drawable.icon_colors, R.drawable.icon_shapes,
			R.drawable.icon_fruits, R.drawable.icon_vegetables,
			R.drawable.icon_animals, R.drawable.icon_birds,
			R.drawable.icon_bodyparts, R.drawable.icon_vehicles };
	/**
	 * Localized names, read once when the activity object is built.
	 */
	String[] titles = CategoryUtils.getLocalizedNames();

	/**
	 * Must run after setContentView, since findViewById needs the inflated layout.
	 */
	private void initViews() {
		typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = soundPool.load(this, R.raw.click, 1);
		titleView = findViewById(R.id.qlist_title);
		titleView.setTypeface(typeface);
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_quiz_act);

		// Requests a banner ad into the layout's AdView with a default request.
		AdView adView = this.findViewById(R.id.admob_qlist);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		speaker = new SpeechHelper();
		speaker.init(this);
		initViews();

		quizGrid = findViewById(R.id.gridView);
		quizAdapter = new ImageTextAdapter(ListQuiz.this,
				R.layout.quiz_act_gird_item, icons, titles);
		quizGrid.setAdapter(quizAdapter);
		quizGrid.setOnItemClickListener(new QuizItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		speaker.tts.stop();
		speaker.tts.shutdown();
		soundPool.release();
		// Nulling the field and then passing it clears the grid's adapter.
		quizAdapter = null;
		quizGrid.setAdapter(quizAdapter);
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
