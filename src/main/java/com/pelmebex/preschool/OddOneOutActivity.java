/*
 * Runs a ten-question odd-one-out quiz. Each round shows four picture buttons: three come from one
 * item category and one from another, and the child taps the one that doesn't belong. onCreate
 * builds the translator, then setUpViews loads the category lists, views and sounds, and the start
 * button reveals the quiz and calls nextQuestion. A tap goes to onCorrectChoice or onWrongChoice,
 * which lock the buttons and post a delayed task that calls nextQuestion again, or showResults
 * once questionNumber reaches totalQuestions. Those tasks read the static counters, and
 * text-to-speech is shut down when the screen pauses or stops and set up again on resume.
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
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class OddOneOutActivity extends Activity implements View.OnClickListener {

	ImageView introImage;
	TextView questionText;
	Button startButton;
	TextView countText;
	TextView categoryTitle;
	ImageButton optionButton1, optionButton2, optionButton3, optionButton4;
	LinearLayout introLayout, quizLayout;
	Animation  translateAnimation;
	/**
	 * Static so the delayed answer tasks can read the round state. correctButtonIndex uses 0 for
	 * the fourth button and 1 to 3 for the first three, the same numbering as the options list.
	 */
	public static int correctButtonIndex, questionNumber, correctCount, questionCategory,
			distractorCategory;
	Random random;
	/**
	 * Nine item lists, one per category, in the order added in setUpViews. A category's position
	 * here is the number later passed to getCategoryNoun.
	 */
	ArrayList categoryLists;
	static int totalQuestions;
	ActivityCategory category;
	/**
	 * Item shown on each button, indexed like correctButtonIndex, so options.get(0) belongs to the
	 * fourth button.
	 */
	ArrayList options;
	Boolean started=true;
	/**
	 * Images drawn over a tapped button's background to mark it right or wrong. nextQuestion
	 * clears them for the next round.
	 */
	int rightImageRes = R.drawable.quiz_right;
	int wrongImageRes = R.drawable.quiz_wrong;
	int clickSoundId, rightSoundId, wrongSoundId;
	SoundPool clickSoundPool, wrongSoundPool, rightSoundPool;
	SpeechHelper speaker;
	Typeface typeface;
	StringProvider translator;

	private void setUpViews() {

		// Set font
		typeface = Typeface.createFromAsset(getAssets(), "fonts/appfont.ttf");

		// Set background
		findViewById(R.id.layout_commonquiz)
				.setBackgroundResource(R.drawable.shape_back);

		speaker = new SpeechHelper();
		speaker.init(this);

		// Reset here because these fields are static and would otherwise keep values from an
		// earlier run of this screen in the same process.
		questionNumber = 0;
		correctCount = 0;
		random = new Random();
		// Four placeholders so assignOption can set any index from 0 to 3 without growing the
		// list.
		options = new ArrayList();
		options.add(null);
		options.add(null);
		options.add(null);
		options.add(null);
		category = ActivityCategory.ODDONEOUT;
		categoryLists = new ArrayList();
		categoryLists.add(translator.getCategoryItems(ActivityCategory.VEHICLES));
		categoryLists.add(translator.getCategoryItems(ActivityCategory.FRUITS));
		categoryLists.add(translator.getCategoryItems(ActivityCategory.FLOWERS));
		categoryLists.add(translator.getCategoryItems(ActivityCategory.VEGETABLES));
		categoryLists.add(translator.getCategoryItems(ActivityCategory.WILD_ANIMALS));
		categoryLists
				.add(translator.getCategoryItems(ActivityCategory.DOMESTIC_ANIMALS));
		categoryLists.add(translator.getCategoryItems(ActivityCategory.SEA_ANIMALS));
		categoryLists.add(translator.getCategoryItems(ActivityCategory.BIRDS));
		categoryLists.add(translator.getCategoryItems(ActivityCategory.BODY_PARTS));

		totalQuestions = 10;

		optionButton1 = findViewById(R.id.quiz_opt1);
		optionButton2 = findViewById(R.id.quiz_opt2);
		optionButton3 = findViewById(R.id.quiz_opt3);
		optionButton4 = findViewById(R.id.quiz_opt4);
		questionText = findViewById(R.id.quiz_question);
		questionText.setTypeface(typeface);
		questionText.setTextColor(Color.BLACK);
		startButton = findViewById(R.id.quiz_start);
		startButton.setTypeface(typeface);
		startButton.setTextColor(Color.BLACK);
		introImage = findViewById(R.id.quiz_vanishimage);
		introImage.setBackgroundResource(CategoryHelper
				.categoryIconRes(category));
		categoryTitle = findViewById(R.id.quiz_vanishtext);
		categoryTitle.setText(CategoryHelper.categoryTitle(category) + " "
				+ translator.getTranslation("Quiz"));
		categoryTitle.setTextColor(Color.BLACK);
		introLayout = findViewById(R.id.quiz_vanish);
		quizLayout = findViewById(R.id.quiz_actual);
		countText = findViewById(R.id.quiz_count);
		countText.setText(questionNumber + "/" + totalQuestions);
		countText.setTypeface(typeface);
		countText.setTextColor(Color.BLACK);
		introLayout.setVisibility(View.VISIBLE);
		quizLayout.setVisibility(View.GONE);
		categoryTitle.setTypeface(typeface);

		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		optionButton4.setOnClickListener(this);
		questionText.setOnClickListener(this);
		startButton.setOnClickListener(this);

		// Create sound effects
		rightSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		wrongSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

		// Each sound has its own pool, so each id is only valid with the pool that loaded it.
		clickSoundId = clickSoundPool.load(this, R.raw.click, 1);
		rightSoundId = rightSoundPool.load(this, R.raw.right, 1);
		wrongSoundId = wrongSoundPool.load(this, R.raw.wrong, 1);

		translateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_translate_x);

	}

	private void onCorrectChoice(View v, ImageButton rightchoice) {
		int randomSpeechOption;
		Random rand = new Random();

		String[] correctChoiceOptions = translator.getFeedbackWords(true);
		randomSpeechOption = rand.nextInt(correctChoiceOptions.length);

		// Disable the choices
		optionButton1.setOnClickListener(null);
		optionButton2.setOnClickListener(null);
		optionButton3.setOnClickListener(null);
		optionButton4.setOnClickListener(null);

		rightchoice.setImageResource(rightImageRes);
		rightchoice.setAdjustViewBounds(true);
		rightSoundPool.play(rightSoundId, 1, 1, 0, 0, 1);
		speaker.text = correctChoiceOptions[randomSpeechOption];
		speaker.speakText(v);
		// Counted before the delay. The option listeners were removed above, so one round can't be
		// counted twice.
		correctCount++;
		// After one second the task shows the next question or, after the last one, the score
		// screen. nextQuestion reattaches the option listeners.
		new Handler().postDelayed(new OddOneOutRightAnswerTask(this,v), 1000);
	}

	private void onWrongChoice(View v, ImageButton wrongchoice,
			String wrongChoiceLabel) {
		int  randomSpeechOption;
		Random rand = new Random();

		String[] wrongChoiceOptions = translator.getFeedbackWords(false);
		randomSpeechOption = rand.nextInt(wrongChoiceOptions.length);

		// Disable the choices
		optionButton1.setOnClickListener(null);
		optionButton2.setOnClickListener(null);
		optionButton3.setOnClickListener(null);
		optionButton4.setOnClickListener(null);

		// Spoken sentence is a random feedback word, then the tapped item's label, the translated
		// "IS A" and the question category's noun, joined with no added spaces.
		speaker.text = wrongChoiceOptions[randomSpeechOption]
				+ wrongChoiceLabel + translator.getTranslation("IS A")
				+ translator.getCategoryNoun(questionCategory);
		speaker.speakText(v);
		wrongchoice.setImageResource(wrongImageRes);
		wrongchoice.setAdjustViewBounds(true);
		wrongSoundPool.play(wrongSoundId, 1, 1, 0, 0, 1);
		// Waits three seconds, two more than after a right answer, before the same
		// next-question-or-results step.
		new Handler().postDelayed(new OddOneOutWrongAnswerTask(this,v), 3000);

	}

	/**
	 * Picks a random remaining item from categoryList, shows it as the button background, records
	 * it at optionIndex and removes it from the list, so it can't appear again while that list is
	 * held in categoryLists. A null button marks the odd slot and is skipped without using up an
	 * item.
	 */
	private void assignOption(ImageButton optionButton, int optionIndex,
			ArrayList categoryList) {
		if (optionButton != null) {
			int itemIndex;
			itemIndex = random.nextInt(categoryList.size());
			optionButton
					.setBackgroundResource(((IndexedLabel) categoryList
							.get(itemIndex)).getImageRes());
			options.set(optionIndex, categoryList.get(itemIndex));
			categoryList.remove(itemIndex);
		}
	}

	/**
	 * Fills the three matching buttons, with the null argument marking the odd slot. The indices
	 * 1, 2, 3, 0 match how onClick maps buttons one to four onto correctButtonIndex.
	 */
	private void assignOptions(ImageButton b1, ImageButton b2, ImageButton b3,
			ImageButton b4, ArrayList categoryList) {
		assignOption(b1, 1, categoryList);
		assignOption(b2, 2, categoryList);
		assignOption(b3, 3, categoryList);
		assignOption(b4, 0, categoryList);

	}

	/**
	 * Sets up one round: it picks a question category, an odd slot and a distractor category,
	 * shows the images, and advances the counter and the question text.
	 */
	final void nextQuestion() {
		int oddImage;
		Random rand;
		rand = new Random();
		questionCategory = rand.nextInt(categoryLists.size());
		rand = new Random();

		// Retries until the question category still holds at least three items, because the three
		// matching buttons each take and remove one.
		while (((ArrayList) categoryLists.get(questionCategory)).size() < 3)
			questionCategory = rand.nextInt(categoryLists.size());

		// 0 puts the odd item on the fourth button; 1 to 3 put it on the first to third.
		correctButtonIndex = rand.nextInt(4);
		// The odd item comes from a category other than the question category that has items left.
		distractorCategory = rand.nextInt(categoryLists.size());

		while (questionCategory == distractorCategory
				|| ((ArrayList) categoryLists.get(distractorCategory)).isEmpty()) {
			distractorCategory = rand.nextInt(categoryLists.size());
		}

		// Enable the choice options
		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		optionButton4.setOnClickListener(this);

		// The odd item is read but not removed from its list, so it may appear again in a later
		// round.
		oddImage = ((IndexedLabel) ((ArrayList) categoryLists
				.get(distractorCategory)).get(rand
				.nextInt(((ArrayList) categoryLists.get(distractorCategory))
						.size()))).getImageRes();
		// Incremented before display, so the counter reads 1/10 on the first question and 10/10 on
		// the last. The answer tasks call showResults once it equals totalQuestions.
		questionNumber++;
		questionText.setText(translator.getTranslation("WHICH")
				+ translator.getCategoryNoun(questionCategory) + "?");

		// Put the odd item on the chosen button and fill the others from the question category
		switch (correctButtonIndex) {

		case 0:
			optionButton4.setBackgroundResource(oddImage);
			assignOptions(optionButton1, optionButton2, optionButton3, null,
					(ArrayList) categoryLists.get(questionCategory));
			break;
		case 1:
			optionButton1.setBackgroundResource(oddImage);
			assignOptions(null, optionButton2, optionButton3, optionButton4,
					(ArrayList) categoryLists
							.get((questionCategory)));
			break;
		// Example: correctButtonIndex 2 puts the odd image on button two, and buttons one, three
		// and four get question items stored at options 1, 3 and 0.
		case 2:
			optionButton2.setBackgroundResource(oddImage);
			assignOptions(optionButton1, null, optionButton3, optionButton4,
					(ArrayList) categoryLists
							.get((questionCategory)));
			break;
		case 3:
			optionButton3.setBackgroundResource(oddImage);
			assignOptions(optionButton1, optionButton2, null, optionButton4,
					(ArrayList) categoryLists
							.get((questionCategory)));
			break;
		}

		// Stored so that speakRepeatedly, called from the start click or an answer task, reads
		// this question.
		speaker.text = questionText.getText().toString();
		countText.setText(questionNumber + "/" + totalQuestions);
		// Clears the right/wrong marks that the previous answer left on the buttons.
		optionButton1.setImageDrawable(null);
		optionButton2.setImageDrawable(null);
		optionButton3.setImageDrawable(null);
		optionButton4.setImageDrawable(null);
	}

	/**
	 * Maps the tally to a rating out of five and passes it with the category to the score screen;
	 * for example, 7 right out of 10 gives 7 / 10 * 5 = 3.5. finish removes this quiz from the
	 * back stack.
	 */
	final void showResults() {
		Intent in = new Intent(this, QuizScore.class);
		in.putExtra("score",
				Float.valueOf((correctCount / (float) totalQuestions) * 5));
		in.putExtra("Category", category);
		startActivity(in);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		// Buttons one to four match correctButtonIndex 1, 2, 3 and 0. A wrong tap passes the
		// tapped item's label, taken from the same options index, for the spoken feedback.
		switch (v.getId()) {

		case R.id.quiz_opt1:
			if (correctButtonIndex == 1)
				onCorrectChoice(v, optionButton1);
			else
				onWrongChoice(v, optionButton1, ((IndexedLabel) options.get(1))
						.getLabel());
			break;
		case R.id.quiz_opt2:
			if (correctButtonIndex == 2)
				onCorrectChoice(v, optionButton2);
			else
				onWrongChoice(v, optionButton2, ((IndexedLabel) options.get(2))
						.getLabel());
			break;
		case R.id.quiz_opt3:
			if (correctButtonIndex == 3)
				onCorrectChoice(v, optionButton3);
			else
				onWrongChoice(v, optionButton3, ((IndexedLabel) options.get(3))
						.getLabel());
			break;
		case R.id.quiz_opt4:
			if (correctButtonIndex == 0)
				onCorrectChoice(v, optionButton4);
			else
				onWrongChoice(v, optionButton4, ((IndexedLabel) options.get(0))
						.getLabel());
			break;
		case R.id.quiz_start:
			// Starting makes the quiz visible and builds the first question, then hides the intro
			// and drops its drawables, which are not shown again.
			v.startAnimation(translateAnimation);
			clickSoundPool.play(clickSoundId, 1, 1, 0, 0, 1);
			quizLayout.setVisibility(View.VISIBLE);
			nextQuestion();

			
				introLayout.setVisibility(View.GONE);
				quizLayout.setVisibility(View.VISIBLE);
				introImage.setBackground(null);			
			
			startButton.setBackground(null);
			ViewUtils.unbindDrawables(introLayout);
			System.gc();
			// Reads speaker.text, which nextQuestion has just set to the first question.
			speaker.speakRepeatedly(v);
			break;
		case R.id.quiz_question:
			// Tapping the question text repeats it aloud.
			speaker.text = questionText.getText().toString();
			speaker.speakText(v);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Initialize language
		translator = LabelProviderFactory.create();

		setContentView(R.layout.common_quiz);
		AdView adView = findViewById(R.id.admob_quiz);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Runs after the translator is created above, because it needs it for the category lists
		// and texts.
		setUpViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees speech and the sound pools, then drops drawables from the buttons and the whole
		// layout.
		speaker.tts.stop();
		speaker.tts.shutdown();
		rightSoundPool.release();
		wrongSoundPool.release();
		clickSoundPool.release();
		optionButton1.setImageDrawable(null);
		optionButton2.setImageDrawable(null);
		optionButton3.setImageDrawable(null);
		optionButton4.setImageDrawable(null);
		optionButton1.setBackground(null);
		optionButton2.setBackground(null);
		optionButton3.setBackground(null);
		optionButton4.setBackground(null);
		ViewUtils.unbindDrawables(findViewById(R.id.layout_commonquiz));
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Up/home closes the quiz; any item returns true.
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Speech is shut down whenever the screen leaves the foreground; onResume and onRestart
		// call init again before it is next used.
		speaker.tts.stop();
		speaker.tts.shutdown();
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		speaker.init(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-creates speech after a pause, matching the shutdown in onPause.
		speaker.init(this);
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		speaker.tts.stop();
		speaker.tts.shutdown();
		
	}

}
