/*
 * Runs a picture quiz for one activity category. setupViews loads the category's items, resets the
 * score and shows a start screen. The start button then calls nextQuestion, which picks a random
 * pending item and places its picture on one of four buttons. It fills the other three buttons
 * with distinct pictures from the same category. An option click is judged against correctSlot,
 * plays a sound, speaks feedback, and posts a delayed next step. The question list, option pool
 * and counters are static, so they are shared across instances and must be reset before each quiz.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class Common_Quiz extends Activity  implements View.OnClickListener
{
	ImageButton option1Button,option2Button,option3Button,option4Button;
	TextView questionText,advancedText,vanishText,countText;
	LinearLayout vanishLayout,actualLayout;
	public ArrayList allItems=null;
	Switch advancedSwitch;
	ImageView vanishImage;


	Button startButton;

	Typeface typeface;

	/**
	 * Half the category's item count, rounded down (26 items give 13, 7 give 3); it is the
	 * denominator of both the progress text and the score.
	 */
	static int totalQuestions;

	ActivityCategory category;
	/**
	 * Items not yet asked. nextQuestion reads the chosen entry and removes it only at its end, so
	 * an item is never asked twice in one quiz.
	 */
	public static ArrayList pendingQuestions = new ArrayList();
	/**
	 * Candidate distractors, refilled from allItems for every question. Each picture placed on a
	 * button is removed from it so no picture repeats on screen.
	 */
	public static ArrayList optionPool = new ArrayList();

	/**
	 * correctSlot 0 to 3 maps to option4, option1, option2 and option3 respectively; onClick must
	 * use the same mapping.
	 */
	public static int answeredCount = 0, questionIndex, correctCount, correctSlot;

	Random random;

	Animation translateAnimation;

	SpeechHelper speechHelper;
	/**
	 * When true, nextQuestion draws the correct picture from advancedGroups instead of the
	 * question item's own picture.
	 */
	Boolean advancedMode = false;
	SoundPool rightSoundPool,wrongSoundPool,clickSoundPool;
	int rightSoundId,wrongSoundId,clickSoundId;

	int rightDrawable = R.drawable.quiz_right , wrongDrawable = R.drawable.quiz_wrong;
	/**
	 * Read in step with pendingQuestions: entry i belongs to pending question i, and both are
	 * removed at the same index so they stay aligned.
	 */
	ArrayList advancedGroups = new ArrayList();

	StringProvider localizer;

	public Common_Quiz() {
		// Built in the constructor so translations are ready before onCreate runs.
		localizer = LabelProviderFactory.create(); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout must be set before setupAdmob and setupViews look up their views.
		setContentView(R.layout.common_quiz);

		setupAdmob();
		setupViews();
	}

	private void setupAdmob() {
		AdView adView = this.findViewById(R.id.admob_quiz);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	private void setupViews() { 
		typeface = Typeface.createFromAsset(getAssets(),"fonts/appfont.ttf");

		speechHelper = new SpeechHelper();
		speechHelper.init(this);

		// Reset here because the counters are static and would otherwise carry over from an
		// earlier quiz.
		answeredCount = 0;
		correctCount = 0;

		random = new Random();
		category = (ActivityCategory)this.getIntent().getSerializableExtra("Category");
		allItems = CategoryHelper.listItemsFor(category);

		// The (int) cast truncates toward zero, so a one-item category gives zero questions.
		totalQuestions = (int) (allItems.size()*0.5);
		// Cleared and refilled so a quiz never sees leftovers from an earlier one.
		pendingQuestions.clear();
		pendingQuestions.addAll(allItems);

		option1Button=findViewById(R.id.quiz_opt1);
		option2Button=findViewById(R.id.quiz_opt2);
		option3Button=findViewById(R.id.quiz_opt3);
		option4Button=findViewById(R.id.quiz_opt4);

		questionText=findViewById(R.id.quiz_question);
		questionText.setTypeface(typeface);	
		questionText.setTextColor(Color.BLACK);
		
		startButton=findViewById(R.id.quiz_start);
		startButton.setTypeface(typeface);

		// Only the alphabet quiz offers the advanced switch; for other categories advancedSwitch
		// and advancedText stay null.
		if (this.category == ActivityCategory.ALPHABETS) {

			advancedSwitch = findViewById(R.id.switch_advanced);
			advancedSwitch.setTypeface(typeface);
			advancedSwitch.setChecked(false); 
			advancedText=findViewById(R.id.quiz_advancedtext);
			advancedSwitch.setOnCheckedChangeListener(new CommonQuizCheckedListener(this));
			advancedSwitch.setVisibility(View.VISIBLE);
		}

		vanishImage=findViewById(R.id.quiz_vanishimage);
		vanishImage.setBackgroundResource(CategoryHelper.categoryIconRes(category));	

		vanishText=findViewById(R.id.quiz_vanishtext);
		vanishText.setText(CategoryHelper.categoryTitle(category) + " " +localizer.getTranslation("Quiz"));
		vanishText.setTextColor(Color.BLACK);

		vanishLayout=findViewById(R.id.quiz_vanish);
		actualLayout=findViewById(R.id.quiz_actual);

		countText=findViewById(R.id.quiz_count);
		countText.setText(answeredCount+"/"+totalQuestions);
		countText.setTypeface(typeface);	
		countText.setTextColor(Color.BLACK);

		// The start screen shows first; the question area stays hidden until the start button is
		// pressed.
		vanishLayout.setVisibility(View.VISIBLE);
		actualLayout.setVisibility(View.GONE);
		vanishText.setTypeface(typeface);

		option1Button.setOnClickListener(this);
		option2Button.setOnClickListener(this);
		option3Button.setOnClickListener(this);
		option4Button.setOnClickListener(this);	
		questionText.setOnClickListener(this);
		startButton.setOnClickListener(this);

		// Each pool allows up to five streams on the music stream. load returns the sound id that
		// later play calls need.
		rightSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		wrongSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundId=clickSoundPool.load(this, R.raw.click, 1);
		rightSoundId = rightSoundPool.load(this, R.raw.right, 1);
		wrongSoundId = wrongSoundPool.load(this, R.raw.wrong, 1);

		translateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_x);
	}
	
	/**
	 * Handles a right answer. It disables the four options so no second answer can land during the
	 * one-second delay, marks the chosen button with the right overlay, and speaks a random praise
	 * word. It then counts the point and posts CommonQuizNextStep to run after 1000 ms.
	 */
	private void onCorrectAnswer(View v, ImageButton rightButton) {
		Random rand = new Random();
		String[] responses = localizer.getFeedbackWords(true);
		// getFeedbackWords must return a non-empty array, since nextInt(0) throws.
		int choice = rand.nextInt(responses.length);

		option1Button.setOnClickListener(null);
		option2Button.setOnClickListener(null);
		option3Button.setOnClickListener(null);
		option4Button.setOnClickListener(null);

		rightButton.setImageResource(rightDrawable);
		rightButton.setAdjustViewBounds(true);

		rightSoundPool.play(rightSoundId, 1, 1, 0, 0, 1);
		speechHelper.text=responses[choice];
		speechHelper.speakText(v);
		correctCount++;
		Handler handler = new Handler();
		handler.postDelayed(new CommonQuizNextStep(this,v), 1000);
	}

	/**
	 * Picks random pool entries until one has a picture different from the current question's,
	 * shows it on the button, and removes it from the pool. The pool must hold such an entry, or
	 * the loop never ends.
	 */
	private void assignDistractor(ImageButton button) {
		Boolean good = false;
		while(!good)
		{
			Log.i("Optionsize", " "+optionPool.size());
			int chosen = random.nextInt(optionPool.size());
			if( ((IndexedLabel) optionPool.get(chosen)).getImageRes() != ((IndexedLabel) pendingQuestions.get(questionIndex)).getImageRes()){
				button.setBackgroundResource(((IndexedLabel) optionPool.get(chosen)).getImageRes());
				optionPool.remove(chosen);
				good=true;
			}
		}
	}

	private void assignDistractors(ImageButton button1, ImageButton button2, ImageButton button3) {
		assignDistractor(button1);
		assignDistractor(button2);
		assignDistractor(button3);
	}	

	final void nextQuestion()
	{
		// Restoring the full pool each time lets earlier question items serve as distractors
		// again.
		optionPool.clear();
		optionPool.addAll(allItems);
		Random rand = new Random();
		Random optionRand = new Random();
		questionIndex = rand.nextInt(pendingQuestions.size());
		correctSlot = optionRand.nextInt(4);
		// Answer handlers clear these listeners, so they are set again for the new question.
		option1Button.setOnClickListener(this);
		option2Button.setOnClickListener(this);
		option3Button.setOnClickListener(this);
		option4Button.setOnClickListener(this);
		
		int correctResource = ((IndexedLabel) pendingQuestions.get(questionIndex)).getImageRes();
		// Counted when a question is shown, so the counter reads the current question number (1/13
		// on the first question).
		answeredCount++;

		if (category == ActivityCategory.ALPHABETS) {  

			// For example, a label starting with "A" shows "A " followed by the trimmed "FOR"
			// translation and "?".
			questionText.setText(((IndexedLabel) pendingQuestions.get(questionIndex)).getLabel().charAt(0)+" "+localizer.getTranslation("FOR").trim()+"?");

			if (advancedMode) {	
				ArrayList common = (ArrayList) this.advancedGroups.get(questionIndex);
				// Replaces the correct picture with a random member of this question's group. The
				// group is removed at the same index as the pending item below.
				correctResource = ((IndexedLabel) common.get(optionRand.nextInt(common.size()))).getImageRes();
				this.advancedGroups.remove(questionIndex);
			}
		}

		else {
			questionText.setText(localizer.getTranslation("WHERE")+((IndexedLabel) pendingQuestions.get(questionIndex)).getLabel()+"?");
		}


		switch (correctSlot) {

		case 0 : {
			option4Button.setBackgroundResource(correctResource);	
			// The raw list's get returns Object, so this is remove(Object): it drops the question
			// item itself so it cannot reappear as a distractor.
			optionPool.remove(pendingQuestions.get(questionIndex));
			assignDistractors(option1Button, option2Button, option3Button);
			break;
		}	

		case 1 :{
			option1Button.setBackgroundResource(correctResource);
			optionPool.remove(pendingQuestions.get(questionIndex));
			assignDistractors(option2Button, option3Button,option4Button);
			break;
		}

		case 2 :{
			option2Button.setBackgroundResource(correctResource);
			optionPool.remove(pendingQuestions.get(questionIndex));
			assignDistractors(option1Button, option3Button,option4Button);
			break;
		}

		case 3:{
			option3Button.setBackgroundResource(correctResource);
			optionPool.remove(pendingQuestions.get(questionIndex));
			assignDistractors(option1Button, option2Button,option4Button);
			break;
		}	

		}

		speechHelper.text=questionText.getText().toString();
		countText.setText(answeredCount+"/"+totalQuestions);
		// Clears the right or wrong overlays left by the previous answer; the option pictures are
		// backgrounds and stay.
		option1Button.setImageDrawable(null);
		option2Button.setImageDrawable(null);
		option3Button.setImageDrawable(null);
		option4Button.setImageDrawable(null);

		// Must come last, since every earlier step reads pendingQuestions.get(questionIndex).
		pendingQuestions.remove(questionIndex);
	}

	/**
	 * Handles a wrong answer the same way as onCorrectAnswer, but with the wrong overlay and sound
	 * and no point counted. It posts CommonQuizNextStepTwo after 1000 ms.
	 */
	private void onWrongAnswer(View view, ImageButton wrongButton) {
		Random rand = new Random();
		String[] responses = localizer.getFeedbackWords(false);
		int choice = rand.nextInt(responses.length);

		option1Button.setOnClickListener(null);
		option2Button.setOnClickListener(null);
		option3Button.setOnClickListener(null);
		option4Button.setOnClickListener(null);
		speechHelper.text=responses[choice];

		speechHelper.speakText(view);
		wrongButton.setImageResource(wrongDrawable);
		wrongButton.setAdjustViewBounds(true);
		wrongSoundPool.play(wrongSoundId, 1, 1, 0, 0, 1);
		Handler handler = new Handler();
		handler.postDelayed(new CommonQuizNextStepTwo(this, view), 1000);
	}

	/**
	 * Scales the result to five: 3 correct out of 6 gives (3/6)*5 = 2.5.
	 */
	final void showScore() {
		Intent intent = new Intent(this, QuizScore.class);
		intent.putExtra("score", Float.valueOf((((float) correctCount) / totalQuestions) * 5f));
		intent.putExtra("Category", category);
		startActivity(intent);
		finish();
	}



	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}


	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.quiz_start:{
			v.startAnimation(translateAnimation);
			clickSoundPool.play(clickSoundId, 1, 1, 0, 0, 1);
			actualLayout.setVisibility(View.VISIBLE);
			nextQuestion();
			vanishLayout.setVisibility(View.GONE);
			actualLayout.setVisibility(View.VISIBLE);
			vanishImage.setBackground(null);

			startButton.setBackground(null);
			// Frees the start screen's images once it is hidden for the rest of the quiz.
			ViewUtils.unbindDrawables(vanishLayout);
			System.gc();
			speechHelper.speakRepeatedly(v); 


			break;
		}

		// Tapping the question speaks it again.
		case R.id.quiz_question:
		{
			speechHelper.text=questionText.getText().toString();
			speechHelper.speakText(v);
			break;
		}

		case R.id.quiz_opt1:
		{
			if (this.correctSlot == 1) {
				onCorrectAnswer(v, this.option1Button);
			}
			else { 
				onWrongAnswer(v, this.option1Button); 
			} 
			break;
		}

		case R.id.quiz_opt2:
		{
			if (this.correctSlot == 2) {
				onCorrectAnswer(v, this.option2Button); 
			}
			else { 
				onWrongAnswer(v,this.option2Button); 
			} 
			break;

		}

		case R.id.quiz_opt3:
		{
			if(this.correctSlot == 3) {
				onCorrectAnswer(v, this.option3Button); 
			}
			else { 
				onWrongAnswer(v, this.option3Button); 
			}
			break;
		}

		case R.id.quiz_opt4:
		{
			// Slot 0 belongs to the fourth button, matching case 0 in nextQuestion.
			if(this.correctSlot == 0) {
				onCorrectAnswer(v, this.option4Button); 
			}
			else { 
				onWrongAnswer(v, this.option4Button); 
			}
			break;
		}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish(); 
			break;
		}
		// Returns true for every item, so no menu item is passed on to the superclass.
		return true;
	}    

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Stops speech and frees the sound pools and option images when the activity ends.
		speechHelper.tts.stop();
		speechHelper.tts.shutdown();
		rightSoundPool.release();
		wrongSoundPool.release();
		clickSoundPool.release();
		option1Button.setImageDrawable(null);
		option2Button.setImageDrawable(null);
		option3Button.setImageDrawable(null);
		option4Button.setImageDrawable(null);
		option1Button.setBackground(null);
		option2Button.setBackground(null);
		option3Button.setBackground(null);
		option4Button.setBackground(null);
		ViewUtils.unbindDrawables(findViewById(R.id.layout_commonquiz));
		System.gc();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Speech is shut down whenever the activity leaves the foreground; onResume and onRestart
		// init it again.
		speechHelper.tts.stop();
		speechHelper.tts.shutdown(); 
	}
 
	@Override
	protected void onRestart() {
		super.onRestart();
		speechHelper.init(this); 
	}

	@Override
	protected void onResume() {
		super.onResume(); 
		speechHelper.init(this); 
	}

	@Override
	protected void onStop() {
		super.onStop(); 
		speechHelper.tts.stop();
		speechHelper.tts.shutdown();  
	}

}
