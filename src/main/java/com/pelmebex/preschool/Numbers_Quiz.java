/*
 * Runs a five-question quiz that names a number in words and asks which of four buttons shows its
 * digit. A start panel is shown first; its button calls setupQuestion, which picks a word, puts
 * the matching digit on a random button and three other digits on the rest. Option clicks compare
 * the button with correctOption, then onCorrectAnswer or onWrongAnswer lock the buttons, play a
 * sound and post a delayed task given this activity. Quiz state lives in static fields shared by
 * all instances, so initViews resets it; openScore hands the score and category to QuizScore.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Numbers_Quiz extends Activity implements View.OnClickListener {

	int quizRightDrawable = R.drawable.quiz_right;
	int quizWrongDrawable = R.drawable.quiz_wrong;
	/**
	 * Remaining answer digits, parallel to wordList: both start with the ten numbers in the same
	 * order and setupQuestion removes the same index from each, so they stay aligned.
	 */
	public static ArrayList questionAnswers = new ArrayList();
	/**
	 * Digits still free to be shown as options for the current question; refilled to all ten at
	 * the start of each setupQuestion.
	 */
	public static ArrayList optionPool = new ArrayList();

	SoundPool correctSound;
	SoundPool wrongSound;
	SoundPool clickSound;
	int correctSoundId;
	int wrongSoundId;
	int clickSoundId;
	Random random;
	/**
	 * The String instances every list here is filled from, which is what lets assignWrongOption
	 * compare entries by reference.
	 */
	public ArrayList digits = new ArrayList(Arrays.asList("1", "2", "3",
			"4", "5", "6", "7", "8", "9", "10"));

	StringProvider strings = LabelProviderFactory.create();
	/**
	 * Words in the same order as digits, so wordList.get(i) and questionAnswers.get(i) name
	 * the same number.
	 */
	public ArrayList wordList = new ArrayList(Arrays.asList(
			strings.getNumberWord(NumberWord.ONE),
			strings.getNumberWord(NumberWord.TWO),
			strings.getNumberWord(NumberWord.THREE),
			strings.getNumberWord(NumberWord.FOUR),
			strings.getNumberWord(NumberWord.FIVE),
			strings.getNumberWord(NumberWord.SIX),
			strings.getNumberWord(NumberWord.SEVEN),
			strings.getNumberWord(NumberWord.EIGHT),
			strings.getNumberWord(NumberWord.NINE),
			strings.getNumberWord(NumberWord.TEN)));
	/**
	 * Index of the current question into wordList and questionAnswers, taken before both lists
	 * shrink.
	 */
	public static int questionIndex;
	/**
	 * Which button holds the answer: 0 is optionFour, 1 to 3 are optionOne to optionThree.
	 */
	public static int correctOption;
	/**
	 * Questions shown so far; it goes up when a question is set up, not when it is answered.
	 */
	public static int answeredCount;
	/**
	 * Correct answers; increased only in onCorrectAnswer.
	 */
	public static int score;

	Button optionOne, optionTwo, optionThree, optionFour;
	Button startButton;
	TextView questionView, countView, vanishText;
	LinearLayout vanishLayout, actualLayout;
	ImageView vanishImage;
	ActivityCategory category;
	SpeechHelper speaker;
	Typeface typeface;
	Animation tapAnimation;

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.numbers_start:
			v.startAnimation(tapAnimation);
			clickSound.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
			actualLayout.setVisibility(View.VISIBLE);
			setupQuestion();
			vanishLayout.setVisibility(View.GONE);
			actualLayout.setVisibility(View.VISIBLE);
			vanishImage.setBackground(null);
			startButton.setBackground(null);
			// With the start panel gone, its background drawables are cleared and unbound.
			ViewUtils.unbindDrawables(vanishLayout);
			System.gc();
			// setupQuestion has already set speaker.text, so this speaks the first question.
			speaker.speakRepeatedly(v);
			break;

		case R.id.numbers_question:
			// Tapping the question repeats it aloud.
			speaker.text = questionView.getText().toString();
			speaker.speakText(v);
			break;

		case R.id.numbers_opt1:
			if (correctOption == 1) {
				onCorrectAnswer(v, optionOne);
			} else {
				onWrongAnswer(v, optionOne);
			}
			break;

		case R.id.numbers_opt2:
			if (correctOption == 2) {
				onCorrectAnswer(v, optionTwo);
			} else {
				onWrongAnswer(v, optionTwo);
			}
			break;

		case R.id.numbers_opt3:
			if (correctOption == 3) {
				onCorrectAnswer(v, optionThree);
			} else {
				onWrongAnswer(v, optionThree);
			}
			break;

		case R.id.numbers_opt4:
			// Case 0 maps to optionFour, matching the switch in setupQuestion.
			if (correctOption == 0) {
				onCorrectAnswer(v, optionFour);
			} else {
				onWrongAnswer(v, optionFour);
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numbers_quiz);
		AdView adView = this.findViewById(R.id.admob_numberquiz);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
		speaker.tts.stop();
		speaker.tts.shutdown();
		correctSound.release();
		wrongSound.release();
		clickSound.release();
		optionOne.setBackground(null);
		optionTwo.setBackground(null);
		optionThree.setBackground(null);
		optionFour.setBackground(null);
		ViewUtils.unbindDrawables(findViewById(R.id.layout_numberquiz));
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

	/**
	 * Speech is shut down on pause and on stop; onRestart and onResume call init again.
	 */
	protected void onPause() {
		super.onPause();
		speaker.tts.stop();
		speaker.tts.shutdown();
	}

	protected void onRestart() {
		super.onRestart();
		speaker.init(this);
	}

	protected void onResume() {
		super.onResume();
		speaker.init(this);

	}

	protected void onStop() {
		super.onStop();
		speaker.tts.stop();
		speaker.tts.shutdown();
	}

	private void initViews() {

		typeface = Typeface.createFromAsset(getAssets(), "fonts/appfont.ttf");
		speaker = new SpeechHelper();
		speaker.init(this);
		// The counters are static, so they keep a finished quiz's values until reset here.
		answeredCount = 0;
		score = 0;
		random = new Random();
		// Set by the caller under the Category key; Numbers passes ActivityCategory.NUMBERS.
		category = (ActivityCategory) getIntent().getSerializableExtra(
				"Category");
		// removeAll matches by equals and empties any digits left from an earlier quiz, then
		// addAll restores all ten; after three used questions the list goes from seven entries
		// back to ten.
		questionAnswers.removeAll(digits);
		questionAnswers.addAll(digits);
		optionOne = findViewById(R.id.numbers_opt1);
		optionTwo = findViewById(R.id.numbers_opt2);
		optionThree = findViewById(R.id.numbers_opt3);
		optionFour = findViewById(R.id.numbers_opt4);
		questionView = findViewById(R.id.numbers_question);
		startButton = findViewById(R.id.numbers_start);
		vanishImage = findViewById(R.id.numbers_vanishimage);
		vanishImage.setBackgroundResource(R.drawable.icon_numbers);
		vanishText = findViewById(R.id.numbers_vanishtext);
		vanishText
				.setText(CategoryHelper.categoryTitle(category)
						+ " " + strings.getTranslation("Quiz"));
		vanishLayout = findViewById(R.id.numbers_vanish);
		actualLayout = findViewById(R.id.numbers_actual);
		countView = findViewById(R.id.numbers_count);
		// Shows 0/5 until the first question is set up.
		countView.setText(answeredCount + "/5");
		vanishLayout.setVisibility(View.VISIBLE);
		actualLayout.setVisibility(View.GONE);
		questionView.setTypeface(typeface);
		startButton.setTypeface(typeface);
		vanishText.setTypeface(typeface);
		countView.setTypeface(typeface);

		// The field now holds this font, which setupQuestion applies to the four buttons on every
		// question.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/vintage.ttf");

		optionOne.setTypeface(typeface);
		optionTwo.setTypeface(typeface);
		optionThree.setTypeface(typeface);
		optionFour.setTypeface(typeface);

		optionOne.setOnClickListener(this);
		optionTwo.setOnClickListener(this);
		optionThree.setOnClickListener(this);
		optionFour.setOnClickListener(this);
		questionView.setOnClickListener(this);
		startButton.setOnClickListener(this);

		// Three pools, one per sound, each allowing five streams.
		correctSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		wrongSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSound = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = clickSound.load(this, R.raw.click, 1);
		correctSoundId = correctSound.load(this, R.raw.right, 1);
		wrongSoundId = wrongSound.load(this, R.raw.wrong, 1);
		tapAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_translate_x);

	}

	/**
	 * Clearing the listeners stops a second tap from scoring again during the one-second wait;
	 * setupQuestion is where they are registered again.
	 */
	private void onCorrectAnswer(final View v, final Button pressedButton) {
		optionOne.setOnClickListener(null);
		optionTwo.setOnClickListener(null);
		optionThree.setOnClickListener(null);
		optionFour.setOnClickListener(null);
		pressedButton.setBackgroundResource(quizRightDrawable);
		pressedButton.setTextColor(Color.parseColor("#A8253B"));
		correctSound.play(correctSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
		score++;

		new Handler().postDelayed(new QuizAdvanceTask(this, v), 1000);
	}

	/**
	 * Draws random entries from optionPool until one is not the current answer, puts it on the
	 * button and removes it, so the three wrong buttons never share a digit. The pool holds nine
	 * entries at the first draw and seven at the third, with at most one of them the answer, so a
	 * non-answer entry always exists and the loop ends.
	 */
	private void assignWrongOption(Button button) {
		boolean placed = false;
		while (!placed) {

			Log.i("Optionsize", " " + optionPool.size());
			int index = random.nextInt(optionPool.size());

			// != compares references. This works because both lists hold the same String instances
			// from digits.
			if (optionPool.get(index) != questionAnswers.get(questionIndex)) {

				button.setText((CharSequence) optionPool.get(index));
				optionPool.remove(index);
				placed = true;
			} else {
				placed = false;
			}
		}
	}

	private void assignWrongOptions(Button one, Button two, Button three) {
		assignWrongOption(one);
		assignWrongOption(two);
		assignWrongOption(three);
	}

	/**
	 * Prepares one question: refills optionPool, draws a word from those left, places the answer
	 * and three distinct wrong digits, then removes the used word and answer, advances the
	 * counter, loads the question into speaker.text and clears the previous answer's backgrounds.
	 */
	final void setupQuestion() {
		optionOne.setTypeface(typeface);
		optionTwo.setTypeface(typeface);
		optionThree.setTypeface(typeface);
		optionFour.setTypeface(typeface);
		optionPool.removeAll(digits);
		optionPool.addAll(digits);

		Random rand = new Random();
		Random optionRand = new Random();

		// The bound shrinks as questions are used, ten on the first and eight on the third, so no
		// word is asked twice in one quiz.
		questionIndex = rand.nextInt(wordList.size());
		// one slot for each of the four option buttons
		correctOption = optionRand.nextInt(4);

		optionOne.setOnClickListener(this);
		optionTwo.setOnClickListener(this);
		optionThree.setOnClickListener(this);
		optionFour.setOnClickListener(this);

		String questionAnswer = String.valueOf(questionAnswers
				.get(questionIndex));

		questionView.setText((strings.getTranslation("WHERE")) + wordList.get(questionIndex) + " ?");

		switch (correctOption) {
		case 0:
			optionFour.setText(questionAnswer);
			// Removes by position from the full ten-digit pool; that entry is the answer only
			// while questionAnswers is still complete. After 3 is used, index 5 names 7 in
			// questionAnswers but 6 here, and the check in assignWrongOption keeps 7 off the other
			// buttons.
			optionPool.remove(questionIndex);
			assignWrongOptions(optionOne, optionTwo, optionThree);
			break;
		case 1:
			optionOne.setText(questionAnswer);
			optionPool.remove(questionIndex);
			assignWrongOptions(optionTwo, optionThree, optionFour);
			break;
		case 2:
			optionTwo.setText(questionAnswer);
			optionPool.remove(questionIndex);
			assignWrongOptions(optionOne, optionThree, optionFour);
			break;
		case 3:
			optionThree.setText(questionAnswer);
			optionPool.remove(questionIndex);
			assignWrongOptions(optionOne, optionTwo, optionFour);
			break;
		}

		answeredCount++;
		// Removing the same index from both lists keeps words and digits paired for the next
		// question.
		wordList.remove(questionIndex);
		questionAnswers.remove(questionIndex);
		speaker.text = questionView.getText().toString();
		countView.setText(answeredCount + "/5");
		// Clears the right or wrong drawable left by the previous answer.
		optionOne.setBackground(null);
		optionTwo.setBackground(null);
		optionThree.setBackground(null);
		optionFour.setBackground(null);

	}

	/**
	 * Same lock-out as onCorrectAnswer, but score stays unchanged and a different delayed task is
	 * posted.
	 */
	private void onWrongAnswer(View v, final Button pressedButton) {
		optionOne.setOnClickListener(null);
		optionTwo.setOnClickListener(null);
		optionThree.setOnClickListener(null);
		optionFour.setOnClickListener(null);
		pressedButton.setBackgroundResource(quizWrongDrawable);
		pressedButton.setTextColor(Color.parseColor("#A8253B"));
		wrongSound.play(wrongSoundId, 1.0f, 1.0f, 0, 0, 1.0f);

		new Handler().postDelayed(new NumbersQuizDelayTask(this, v), 1000);

	}

	final void openScore() {
		Intent intent = new Intent(Numbers_Quiz.this, QuizScore.class);
		// score / 5f * 5 gives the score back as a float: 3 correct yields 0.6, times 5 is 3.0 up
		// to float rounding.
		intent.putExtra("score", Float.valueOf(score / (float) 5 * 5));
		intent.putExtra("Category", category);
		startActivity(intent);
		// Finishing removes the quiz, so going back from the score screen does not return to it.
		finish();
	}
}
