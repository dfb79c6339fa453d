/*
 * A learning screen of ten number images: tapping one plays a scale animation and has SpeechHelper
 * say that number's word from the StringProvider. initViews, run from onCreate after the layout is
 * set, binds the images, starts speech, and shows a toast while ToastManager reports the first
 * day. The options menu can open Numbers_Quiz with the NUMBERS category and close this screen.
 * Speech is shut down in onPause and onStop and set up again in onRestart and onResume, so
 * speechHelper must exist before the first resume.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

public class Numbers extends Activity implements View.OnClickListener {

	ImageView numberOne, numberTwo, numberThree, numberFour, numberFive,
			numberSix, numberSeven, numberEight, numberNine, numberTen;
	SpeechHelper speechHelper;
	/**
	 * Word for the last tapped image; each of the ten registered ids sets it before it is spoken.
	 */
	String selectedName;
	Animation tapAnimation;

	StringProvider translator = LabelProviderFactory.create();

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	private void initViews() {
		numberOne = findViewById(R.id.number_one);
		numberTwo = findViewById(R.id.number_two);
		numberThree = findViewById(R.id.number_three);
		numberFour = findViewById(R.id.number_four);
		numberFive = findViewById(R.id.number_five);
		numberSix = findViewById(R.id.number_six);
		numberSeven = findViewById(R.id.number_seven);
		numberEight = findViewById(R.id.number_eight);
		numberNine = findViewById(R.id.number_nine);
		numberTen = findViewById(R.id.number_ten);
		numberOne.setOnClickListener(this);
		numberTwo.setOnClickListener(this);
		numberThree.setOnClickListener(this);
		numberFour.setOnClickListener(this);
		numberFive.setOnClickListener(this);
		numberSix.setOnClickListener(this);
		numberSeven.setOnClickListener(this);
		numberEight.setOnClickListener(this);
		numberNine.setOnClickListener(this);
		numberTen.setOnClickListener(this);
		speechHelper = new SpeechHelper();
		speechHelper.init(this);
		tapAnimation = AnimationUtils
				.loadAnimation(this, R.anim.anim_scale_number);
		// storeFirstLaunch runs on every creation before the check; the toast shows only while
		// isWithinFirstDay returns true.
		ToastManager toastManager = new ToastManager(getApplicationContext());
		toastManager.storeFirstLaunch();
		if (toastManager.isWithinFirstDay()) {
			Toast.makeText(this, translator.getTranslation("TOAST1"), Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		// The animation starts first, so the image scales while the word is spoken.
		v.startAnimation(tapAnimation);
		switch (v.getId()) {
		case R.id.number_one:
			selectedName = translator.getNumberWord(NumberWord.ONE);
			break;

		case R.id.number_two:
			selectedName = translator.getNumberWord(NumberWord.TWO);
			break;

		case R.id.number_three:
			selectedName = translator.getNumberWord(NumberWord.THREE);
			break;

		case R.id.number_four:
			selectedName = translator.getNumberWord(NumberWord.FOUR);
			break;

		case R.id.number_five:
			selectedName = translator.getNumberWord(NumberWord.FIVE);
			break;

		case R.id.number_six:
			selectedName = translator.getNumberWord(NumberWord.SIX);
			break;

		case R.id.number_seven:
			selectedName = translator.getNumberWord(NumberWord.SEVEN);
			break;

		case R.id.number_eight:
			selectedName = translator.getNumberWord(NumberWord.EIGHT);
			break;

		case R.id.number_nine:
			selectedName = translator.getNumberWord(NumberWord.NINE);
			break;

		case R.id.number_ten:
			selectedName = translator.getNumberWord(NumberWord.TEN);
			break;

		}
		speechHelper.text = selectedName;
		speechHelper.speakText(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numbers_learn);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.takequiz_menu, menu);
		return true;
	}

	protected void onDestroy() {
		super.onDestroy();
		// onStop has already run the same stop and shutdown by this point; they run again here.
		speechHelper.tts.stop();
		speechHelper.tts.shutdown();
		// Drops each image's background before ViewUtils walks the whole layout.
		numberOne.setBackground(null);
		numberTwo.setBackground(null);
		numberThree.setBackground(null);
		numberFour.setBackground(null);
		numberFive.setBackground(null);
		numberSix.setBackground(null);
		numberSeven.setBackground(null);
		numberEight.setBackground(null);
		numberNine.setBackground(null);
		numberTen.setBackground(null);
		ViewUtils.unbindDrawables(findViewById(R.id.layout_numbers));
		System.gc();
	}

	/**
	 * The quiz item starts Numbers_Quiz with ActivityCategory.NUMBERS under the Category key,
	 * which the quiz reads back in its initViews, then finishes so this screen leaves the back
	 * stack.
	 */
	@Override
	public boolean onMenuItemSelected(int id, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_takequiz:
			Intent intent = new Intent(Numbers.this, Numbers_Quiz.class);
			intent.putExtra("Category", ActivityCategory.NUMBERS);
			startActivity(intent);
			finish();
			break;
		case android.R.id.home:
			finish();
			break;
		}

		return true;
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

	/**
	 * Shuts the engine down on every pause; onResume calls init again before speech is next used.
	 */
	protected void onPause() {
		super.onPause();
		speechHelper.tts.stop();
		speechHelper.tts.shutdown();
	}

	/**
	 * After a stop, onRestart and then onResume both call init.
	 */
	protected void onRestart() {
		super.onRestart();
		speechHelper.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		speechHelper.init(this);
	}

	protected void onStop() {
		super.onStop();
		speechHelper.tts.stop();
		speechHelper.tts.shutdown();
	}

}
