/*
 * Shows the result of a finished quiz. It reads a score out of five and the quiz category from the
 * launching intent, then fills a star bar, a percentage and a medal with a message. It plays
 * applause for scores of 3 and up and stores the percentage as the category's best when it is
 * higher. Its buttons rerun the quiz for the category, open the matching learn screen, or go home,
 * and each finishes this screen. The applause player is created only when played and is released
 * in onStop.
 */
package com.pelmebex.preschool;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class QuizScore extends Activity implements View.OnClickListener {

	ImageView medalImage;
	RatingBar ratingBar;
	Button repeatButton, homeButton, learnButton;
	TextView scoreText, resultText;
	/**
	 * Built with the activity, so it is ready before onCreate calls setUpViews.
	 */
	StringProvider translator = LabelProviderFactory.create();
	Typeface typeface;
	Float score;
	int scorePercent;
	SoundPool clickSoundPool;
	MediaPlayer applauseSound;
	int clickSoundId;
	Animation rotateAnimation;
	ActivityCategory category;

	private void setUpViews() {

		// Set font
		typeface = Typeface.createFromAsset(getAssets(), "fonts/vintage.ttf");

		// Read score from intent parameters
		Intent i = getIntent();
		// Score is on a scale from 0 to 5; a missing extra gives 0.
		score = i.getFloatExtra("score", 0);

		category = (ActivityCategory) i.getSerializableExtra("Category");
		medalImage = findViewById(R.id.score_medal);
		repeatButton = findViewById(R.id.score_repeat);
		homeButton = findViewById(R.id.score_home);
		ratingBar = findViewById(R.id.score_rating);
		resultText = findViewById(R.id.score_text);
		scoreText = findViewById(R.id.score_score);
		learnButton = findViewById(R.id.score_learn);

		clickSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = clickSoundPool.load(this, R.raw.click, 1);
		repeatButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		learnButton.setOnClickListener(this);

		// Display only, so the stars can't be changed by touch.
		ratingBar.setIsIndicator(true);
		ratingBar.setRating(score);

		// Convert rating out of 5 to a percentage
		scorePercent = (int) (score * (100 / 5));
		scoreText.setText(translator.getTranslation("YSCORE") + scorePercent
				+ "%");
		scoreText.setTypeface(typeface);
		resultText.setTypeface(typeface);
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);

		// Show message depending upon score
		showResultMessage();

		// Save best score
		saveBestScore(CategoryUtils.toIndex(category), scorePercent);
	}

	// Save best score
	private void saveBestScore(int category, int scorePercent) {
		HighScoreStore store = new HighScoreStore(getApplicationContext());
		// Only a strictly higher percentage replaces the stored one, so a tie keeps the old value.
		if (scorePercent > store.getHighScore(category)) {
			store.setHighScore(category, scorePercent);
		}
	}

	// Show different achievement messages based on score
	private void showResultMessage() {

		// Bands on the five-point score: below 2, and 2 up to 3, get the study medal; 3 up to 3.75
		// gets bronze; 3.75 up to 4.25 gets silver; 4.25 or more gets gold. Only the three medal
		// bands play applause, so 3.5 gives bronze with applause.
		if (score < 2) {
			medalImage.setBackgroundResource(R.drawable.score_studywell);
			resultText.setText(translator.getRatingText(Rating.LEARNAGAIN));
		} else if (score >= 2 & score < 3) {
			medalImage.setBackgroundResource(R.drawable.score_studywell);
			resultText.setText(translator.getRatingText(Rating.AVARAGE));
		} else if (score >= 3 & score < 3.75) {
			medalImage.setBackgroundResource(R.drawable.score_bronze);
			resultText.setText(translator.getRatingText(Rating.GOOD));
			playApplause();
		} else if (score >= 3.75 & score < 4.25) {
			medalImage.setBackgroundResource(R.drawable.score_silver);
			resultText.setText(translator.getRatingText(Rating.VERYGOOD));
			playApplause();
		} else {
			medalImage.setBackgroundResource(R.drawable.score_gold);
			resultText.setText(translator.getRatingText(Rating.EXCELLENT));
			playApplause();
		}

	}

	// Play applause sound effects
	private void playApplause() {

		// A new player is made on each call; onStop stops and releases it.
		applauseSound = MediaPlayer.create(this, R.raw.score_applause);
		applauseSound.start();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent i;
		// Every button plays the rotate animation and the click sound before its own action.
		v.startAnimation(rotateAnimation);
		clickSoundPool.play(clickSoundId, 1, 1, 0, 0, 1);
		switch (v.getId()) {

		// Reruns the quiz type the score came from. Any category not named below goes to the
		// common quiz.
		case R.id.score_repeat:

			// Numbers quiz
			if (category == ActivityCategory.NUMBERS) {
				i = new Intent(QuizScore.this, Numbers_Quiz.class);
				i.putExtra("Category", category);
			}
			// Colors quiz
			else if (category == ActivityCategory.COLORS) {
				i = new Intent(QuizScore.this, Colours_Quiz.class);
				i.putExtra("Category", category);
			}
			// Odd one out
			else if (category == ActivityCategory.ODDONEOUT) {
				i = new Intent(QuizScore.this, OddOneOutActivity.class);
				i.putExtra("Category", category);
			}
			// Count numbers quiz
			else if (category == ActivityCategory.COUNTNUMBERS) {
				i = new Intent(QuizScore.this, CountNumbersActivity.class);
				i.putExtra("Category", category);
			}
			// Common quiz
			else {
				i = new Intent(QuizScore.this, Common_Quiz.class);
				i.putExtra("Category", category);
			}

			startActivity(i);
			finish();
			break;

		// Opens the learning screen for the category. Fruits-and-flowers and flowers both open the
		// common learn screen on fruits, alphabets opens its own screen, and other unlisted
		// categories open the common learn screen with their own category.
		case R.id.score_learn:

			// Numbers learn
			if (category == ActivityCategory.NUMBERS) {
				i = new Intent(QuizScore.this, Numbers.class);
				i.putExtra("Category", category);
			}
			// Colors learn
			else if (category == ActivityCategory.COLORS) {
				i = new Intent(QuizScore.this, Colours.class);
				i.putExtra("Category", category);
			}
			//Animals learn
			else if (category == ActivityCategory.ANIMALS) {
				i = new Intent(QuizScore.this, ListAnimals.class);
				i.putExtra("Category", category);
			}
			//Odd one out
			else if (category == ActivityCategory.ODDONEOUT) {
				i = new Intent(QuizScore.this, ListCategory.class);
				i.putExtra("Category", category);
			}			
			//Count numbers quiz
			else if (category == ActivityCategory.COUNTNUMBERS) {
				i = new Intent(QuizScore.this, Numbers.class);
				i.putExtra("Category", category);
			}
			//Fruits and flowers learn
			else if (category == ActivityCategory.FRUITS_AND_FLOWERS | category==ActivityCategory.FLOWERS) {
				i = new Intent(QuizScore.this, Common_Learn.class);
				i.putExtra("Category", ActivityCategory.FRUITS);
			} 
			// Alphabets
			else if (category == ActivityCategory.ALPHABETS) {
				i = new Intent(QuizScore.this, Alphabets.class);
				i.putExtra("Category", ActivityCategory.ALPHABETS);
			}
			else {
				i = new Intent(QuizScore.this, Common_Learn.class);
				i.putExtra("Category", category);
			}
			
			// Clear-top brings back an instance of the target already in the task and closes the
			// screens above it. The rerun path doesn't set this flag.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			break;

		case R.id.score_home:
			i = new Intent(QuizScore.this, select.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			break;

		}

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quizscore);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		AdView adView = findViewById(R.id.admob_score);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		setUpViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the click pool and view drawables; the applause player is handled in onStop
		// instead.
		clickSoundPool.release();
		medalImage.setImageDrawable(null);
		medalImage.setBackground(null);
		repeatButton.setBackground(null);
		homeButton.setBackground(null);
		ratingBar.setBackground(null);
		ViewUtils.unbindDrawables(findViewById(R.id.layout_quizscore));
		System.gc();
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
		// The null check covers scores that played no applause, and clearing the field stops a
		// later onStop from releasing the player twice.
		if (applauseSound != null) {
			if (applauseSound.isPlaying())
				applauseSound.stop();
			applauseSound.release();
			applauseSound = null;
		}
	}
}
