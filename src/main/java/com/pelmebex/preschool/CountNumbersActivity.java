/*
 * Runs a ten-question counting quiz. Each round shows ten picture slots in which one item's image
 * appears between one and ten times, and the child picks the matching count from four number
 * buttons. initViews wires the views, sounds and speech, and copies the assorted item list into
 * the static remainingItems. The start button then calls nextQuestion, which draws an unused item,
 * fills the grid through fillImages and spreads one right and three wrong numbers over the
 * buttons. onClick checks the tapped button against correctOption and hands off to onCorrectAnswer
 * or onWrongAnswer, which lock the buttons and schedule the next step one second later. openScore
 * turns correctCount into a score out of five for QuizScore.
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class CountNumbersActivity extends Activity implements OnClickListener {

    /**
     * Position in remainingItems of the item being asked about. It is static, like the other quiz
     * counters here, so every instance of this activity shares it.
     */
    public static int answerIndex;
    static int totalQuestions;
    public ArrayList assortedItems;
    ActivityCategory category;
    /**
     * Items not yet asked in this run. Because it is static, initViews clears and refills it from
     * assortedItems each time the activity is created, and nextQuestion removes each item it uses
     * so no item is asked twice.
     */
    public static ArrayList remainingItems = new ArrayList();
    /**
     * Holds the numbers 1 to 10, rebuilt at the start of every question. nextQuestion and
     * setRandomOption remove each number they place, so the four buttons never show the same
     * number twice.
     */
    public static ArrayList optionNumbers = new ArrayList();
    public ArrayList remainingImages;
    public ArrayList numberImages;
    SpeechHelper speaker;
    SoundPool clickPool,wrongPool,rightPool;
    int clickSoundId,wrongSoundId,rightSoundId;
    Button startButton;
    TextView questionText,countText;
    Button optionButton1, optionButton2, optionButton3, optionButton4;
    /**
     * Tells which button holds the right count: 1, 2 and 3 mean the first three buttons and 0
     * means the fourth, matching both the switch in nextQuestion and the checks in onClick.
     */
    public static int correctOption;
    /**
     * correctCount grows only in onCorrectAnswer and feeds openScore; questionCount grows in
     * nextQuestion and drives the n/10 counter. initViews resets both to zero.
     */
    public static int correctCount,questionCount;
    Typeface typeface;
    LinearLayout vanishLayout, actualLayout;
    Random random;
    ImageView vanishImage;
    TextView vanishText;
    Animation translateAnimation;

    Boolean enabled;
    int rightDrawable, wrongDrawable;

    /**
     * Supplies item lists and translated strings. onCreate replaces this instance with a fresh one
     * before any view is set up.
     */
    private StringProvider translator = LabelProviderFactory.create();

    /**
     * Must run after setContentView, since every findViewById here expects the count_numbers
     * layout. It leaves the intro panel (vanishLayout) showing and the quiz panel hidden until the
     * start button is tapped, and resets both counters so a reopened quiz starts at 0/10.
     */
    private void initViews(){
    	typeface = Typeface.createFromAsset(this.getAssets(), "fonts/appfont.ttf");
    	enabled = true;
        rightDrawable = R.drawable.quiz_right;
        wrongDrawable = R.drawable.quiz_wrong;
        speaker = new SpeechHelper();
        speaker.init(this);
        remainingImages = new ArrayList();
        numberImages = new ArrayList();
        questionCount = 0;
        correctCount = 0;
        random = new Random();
        category = ActivityCategory.COUNTNUMBERS;
        assortedItems = translator.getCategoryItems(ActivityCategory.ASSORTED);
        totalQuestions = 10;
        // Clearing first matters because remainingItems is static and may still hold items left
        // over from an earlier run of this activity.
        remainingItems.clear();
        remainingItems.addAll(assortedItems);
        optionButton1 = findViewById(R.id.quiz_opt1);
        optionButton2 = findViewById(R.id.quiz_opt2);
        optionButton3 = findViewById(R.id.quiz_opt3);
        optionButton4 = findViewById(R.id.quiz_opt4);
        // The ten slot views are added in fixed order. fillImages indexes them 0 to 9, so this
        // list must hold exactly ten entries.
        numberImages.add(findViewById(R.id.number_one));
        numberImages.add(findViewById(R.id.number_two));
        numberImages.add(findViewById(R.id.number_three));
        numberImages.add(findViewById(R.id.number_four));
        numberImages.add(findViewById(R.id.number_five));
        numberImages.add(findViewById(R.id.number_six));
        numberImages.add(findViewById(R.id.number_seven));
        numberImages.add(findViewById(R.id.number_eight));
        numberImages.add(findViewById(R.id.number_nine));
        numberImages.add(findViewById(R.id.number_ten));
    	questionText = findViewById(R.id.quiz_question);
        questionText.setTypeface(typeface);
    	startButton = findViewById(R.id.quiz_start);
    	startButton.setTypeface(typeface);
    	vanishImage = findViewById(R.id.quiz_vanishimage);
    	vanishImage.setBackgroundResource(CategoryHelper.categoryIconRes(category));
    	vanishText = findViewById(R.id.quiz_vanishtext);
    	vanishText.setText(CategoryHelper.categoryTitle(category)+" "+translator.getTranslation("Quiz"));
    	vanishText.setTextColor(Color.BLACK);
    	questionText.setTextColor(Color.BLACK);
    	vanishLayout = findViewById(R.id.quiz_vanish);
    	actualLayout = findViewById(R.id.quiz_actual);
    	countText = findViewById(R.id.quiz_count);
    	countText.setText((questionCount)+"/"+(totalQuestions));
    	countText.setTypeface(typeface);
    	countText.setTextColor(Color.BLACK);
    	vanishLayout.setVisibility(LinearLayout.VISIBLE);
    	actualLayout.setVisibility(LinearLayout.GONE);
    	vanishText.setTypeface(typeface);
    	optionButton1.setOnClickListener(this);
        optionButton2.setOnClickListener(this);
        optionButton3.setOnClickListener(this);
        optionButton4.setOnClickListener(this);
        questionText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        // Each sound gets its own pool. SoundPool loads asynchronously, so a play call made before
        // loading finishes may produce no sound.
        rightPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        wrongPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        clickPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = clickPool.load(this, R.raw.click, 1);
        rightSoundId = rightPool.load(this, R.raw.right, 1);
        wrongSoundId = wrongPool.load(this, R.raw.wrong, 1);
        translateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_x);
    }

    /**
     * Puts correctImages + 1 copies of answerImage into random slots and fills the rest with
     * distinct other items. With correctImages = 3, four slots show the answer and six show
     * different items. The assorted list needs at least 9 - correctImages items whose image
     * differs from the answer; otherwise nextInt(0) throws.
     */
    private void fillImages(int correctImages, int answerImage) {
    	// Rebuilt from the full assorted list on every call, independent of remainingItems, so an
    	// item asked in an earlier round can still appear here as a filler.
    	remainingImages.clear();
        Iterator it = assortedItems.iterator();
        
        while ( it.hasNext() ) {
            IndexedLabel item = (IndexedLabel) it.next();
            // Drops every item carrying the answer image, so no filler image matches the answer.
            if (answerImage != item.getImageRes()) {
                remainingImages.add(item);
            }
        }
        
        // used marks slots already filled. A slot is chosen by retrying nextInt(10) until it lands
        // on a free one; this ends because every pass fills exactly one slot, so at least one
        // stays free.
        ArrayList used = new ArrayList();
        for (int i = 0; i < 10; i++) {
            used.add(false);
        }
        Random rand = new Random();
        
        for (int i = 0; i < 10; i++) {
        	int index = rand.nextInt(10);
        	while ((boolean)used.get(index)) {
                index = rand.nextInt(10);
            }
        	// i runs from 0 to 9 and the first correctImages + 1 passes place the answer. So
        	// correctImages 0 gives one copy and nine fillers, and 9 fills all ten slots with no
        	// fillers.
        	if (i <= correctImages) {
        		((ImageView) numberImages.get(index)).setBackgroundResource(answerImage);
        	} else {
        		int imgRand = rand.nextInt(remainingImages.size());
        		int randomAnswer = ((IndexedLabel) remainingImages.get(imgRand)).getImageRes();
        		((ImageView) numberImages.get(index)).setBackgroundResource(randomAnswer);
        		remainingImages.remove(imgRand);
        	}
        	used.set(index, true);
        }
    }

    /**
     * Removing the four option listeners stops further taps while the response plays; nextQuestion
     * attaches them again. One of five praise phrases is picked at random and spoken, and the
     * right sound plays as the tapped button turns to rightDrawable.
     */
    private void onCorrectAnswer(View button, Button correctButton) {
    	Random rand = new Random();
    	String[] correctResponses = {"Good!!","Awesome!!!","Excellent!!!","Clever!!!","Smart!!!"};
        int choice = rand.nextInt(correctResponses.length);
        optionButton1.setOnClickListener(null);
        optionButton2.setOnClickListener(null);
        optionButton3.setOnClickListener(null);
        optionButton4.setOnClickListener(null);
    	correctButton.setBackgroundResource(rightDrawable);
    	rightPool.play(rightSoundId, 1, 1, 0, 0, 1);
    	speaker.text = correctResponses[choice];
    	speaker.speakText(button);
        correctCount++;
        // CountNumbersNextStep receives this activity and the tapped view and is run 1000 ms later
        // through a Handler on the current thread's looper.
        new Handler().postDelayed(new CountNumbersNextStep(this,button), 1000);
    }
 
    /**
     * Picks a random remaining number for the button and removes it. This is called only after the
     * right number is taken out, so a wrong option never equals the answer, and the nine numbers
     * left are enough for the three calls.
     */
    private void setRandomOption(Button button) {
    	int index = random.nextInt(optionNumbers.size());
    	button.setText(""+optionNumbers.get(index));
    	optionNumbers.remove(index);
    }
    
    private void setRandomOptions(Button button1, Button button2, Button button3) {
    	setRandomOption(button1);
    	setRandomOption(button2);
    	setRandomOption(button3);
    }
    /**
     * Sets up one round. It rebuilds the 1 to 10 option list, picks an unused item and a correct
     * button, and re-attaches the option listeners the answer handlers removed. It then writes the
     * question, fills the grid, labels the buttons and resets their backgrounds. remainingItems
     * must not be empty here, or nextInt(0) throws.
     */
    final void nextQuestion() {
    	optionNumbers.clear();
    	for (int i = 1; i <= 10; i++) {
    		optionNumbers.add(i);
    	}
    	Random rand = new Random();
    	Random optionRand = new Random();
    	
        answerIndex = rand.nextInt(remainingItems.size());
        correctOption = optionRand.nextInt(4);
        
        optionButton1.setOnClickListener(this);
        optionButton2.setOnClickListener(this);
        optionButton3.setOnClickListener(this);
        optionButton4.setOnClickListener(this);
        
        questionCount++;
        
        // Build the plural form of the item name for the question
        if((((IndexedLabel) remainingItems.get(answerIndex)).getLabel().charAt(((IndexedLabel) remainingItems.get(answerIndex)).getLabel().length()-1)!='x')&&(((IndexedLabel) remainingItems.get(answerIndex)).getLabel().charAt(((IndexedLabel) remainingItems.get(answerIndex)).getLabel().length()-1)!='s')&&(((IndexedLabel) remainingItems.get(answerIndex)).getLabel().charAt(((IndexedLabel) remainingItems.get(answerIndex)).getLabel().length()-1)!='h')){
        	// A final f is swapped for "ves", so Leaf becomes leaves.
        	if(((IndexedLabel) remainingItems.get(answerIndex)).getLabel().charAt(((IndexedLabel) remainingItems.get(answerIndex)).getLabel().length()-1)=='f'){
        		questionText.setText("How many "+((IndexedLabel) remainingItems.get(answerIndex)).getLabel().toLowerCase().substring(0,((IndexedLabel) remainingItems.get(answerIndex)).getLabel().length()-1)+"ves are there?");
        	}else{
        		// A final y is swapped for "ies", so Fly becomes flies; any other ending just adds
        		// "s".
        		if(((IndexedLabel) remainingItems.get(answerIndex)).getLabel().charAt(((IndexedLabel) remainingItems.get(answerIndex)).getLabel().length()-1)=='y'){
        			questionText.setText("How many "+((IndexedLabel) remainingItems.get(answerIndex)).getLabel().toLowerCase().substring(0,((IndexedLabel) remainingItems.get(answerIndex)).getLabel().length()-1)+"ies are there?");
        		}else{
        			questionText.setText("How many "+((IndexedLabel) remainingItems.get(answerIndex)).getLabel().toLowerCase()+"s are there?");
        		}
        	}
        }else{
        	questionText.setText("How many "+((IndexedLabel) remainingItems.get(answerIndex)).getLabel().toLowerCase()+"es are there?");
        }
        	
        // answer runs from 0 to 9 and does two jobs. fillImages shows answer + 1 copies, and
        // optionNumbers.get(answer) is answer + 1 because the list still holds 1 to 10 in order at
        // this point. So answer 4 shows five images and puts 5 on the correct button.
        int answer = optionRand.nextInt(10);
        fillImages(answer, ((IndexedLabel) remainingItems.get(answerIndex)).getImageRes());
        // Each switch case labels its correct button first, removes that number from
        // optionNumbers, then fills the other three buttons from what is left.
        Button correctButton;
        
        // correctOption 0 puts the answer on the fourth button
        switch (correctOption) {
            case 0: correctButton = optionButton4;
            		correctButton.setText(""+optionNumbers.get(answer));
                	optionNumbers.remove(answer);
                	setRandomOptions(optionButton1,optionButton2,optionButton3);
                    break;
            case 1: correctButton = optionButton1;
            		correctButton.setText(""+optionNumbers.get(answer));
                	optionNumbers.remove(answer);
                	setRandomOptions(optionButton2,optionButton3,optionButton4);
                	break;
            case 2: correctButton = optionButton2;
            correctButton.setText(""+optionNumbers.get(answer));
        	optionNumbers.remove(answer);
        	setRandomOptions(optionButton1,optionButton3,optionButton4);
        	break;
        	
            case 3: correctButton = optionButton3;
            correctButton.setText(""+optionNumbers.get(answer));
        	optionNumbers.remove(answer);
        	setRandomOptions(optionButton1,optionButton2,optionButton4);
        	break;
        }

        // speaker.text now holds the question, replacing the praise or rebuke text left by the
        // answer handlers.
        speaker.text = questionText.getText().toString();
        countText.setText((questionCount)+"/"+(totalQuestions));
        // Backgrounds go back to hscore_button, undoing the right or wrong drawable left from the
        // previous round.
        optionButton1.setBackground(null);
        optionButton2.setBackground(null);
        optionButton3.setBackground(null);
        optionButton4.setBackground(null);
        optionButton1.setBackgroundResource(R.drawable.hscore_button);
        optionButton2.setBackgroundResource(R.drawable.hscore_button);
        optionButton3.setBackgroundResource(R.drawable.hscore_button);
        optionButton4.setBackgroundResource(R.drawable.hscore_button);
    	// Removed last because the question text and image lookups above still read the item at
    	// answerIndex.
    	remainingItems.remove(answerIndex);
    }
    
    /**
     * Works like onCorrectAnswer: it locks the four buttons, speaks one of two rebukes, marks the
     * tapped button with wrongDrawable and plays the wrong sound. It leaves correctCount unchanged
     * and hands off to CountNumbersNextStepTwo after one second.
     */
    private void onWrongAnswer(View button,Button wrongButton) {
    	Random rand = new Random();
    	String[] wrongResponses = {"No!!","Wrong!!"};
        int choice = rand.nextInt(wrongResponses.length);
        optionButton1.setOnClickListener(null);
        optionButton2.setOnClickListener(null);
        optionButton3.setOnClickListener(null);
        optionButton4.setOnClickListener(null);
        speaker.text = wrongResponses[choice];
        speaker.speakText(button);
    	wrongButton.setBackgroundResource(wrongDrawable);
    	wrongPool.play(wrongSoundId, 1, 1, 0, 0, 1);
    	new Handler().postDelayed(new CountNumbersNextStepTwo(this,button), 1000);
    }

    /**
     * The score is out of five. The float cast avoids integer division, so 7 right out of 10 gives
     * 0.7 * 5 = 3.5 rather than 0. finish() then closes this quiz so it is not returned to after
     * QuizScore.
     */
    final void openScore() {
        Intent intent = new Intent(this, QuizScore.class);
        intent.putExtra("score", Float.valueOf(((float) correctCount / totalQuestions) * 5));
        intent.putExtra("Category", category);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        	case R.id.quiz_start: view.startAnimation(translateAnimation);
        						  clickPool.play(clickSoundId, 1, 1, 0, 0, 1);
            					  actualLayout.setVisibility(LinearLayout.VISIBLE);
                                  // The quiz panel is made visible before nextQuestion fills it.
                                  // The intro panel is then hidden and its drawables unbound, and
                                  // nothing in this activity shows it again.
                                  nextQuestion();
                                  vanishLayout.setVisibility(LinearLayout.GONE);
                                  actualLayout.setVisibility(LinearLayout.VISIBLE);
                                  vanishImage.setBackground(null);
                                  startButton.setBackground(null);
                                  ViewUtils.unbindDrawables(vanishLayout);
                                  System.gc();
                                  speaker.speakRepeatedly(view);
                                  break;
            case R.id.quiz_question: speaker.text = questionText.getText().toString();
            						 speaker.speakText(view);
            						 break;
            case R.id.quiz_opt1: if (correctOption == 1) {
                					onCorrectAnswer(view, optionButton1);
                					break;
            					}
            					onWrongAnswer(view, optionButton1);
            					break;
            case R.id.quiz_opt2: if (correctOption == 2) {
        						 	onCorrectAnswer(view, optionButton2);
        					 		break;
        						}
        						onWrongAnswer(view, optionButton2);
        						break;
            case R.id.quiz_opt3: if (correctOption == 3) {
        						 	onCorrectAnswer(view, optionButton3);
        						 	break;
        						}
        						onWrongAnswer(view, optionButton3);
        						break;
            // The fourth button is right when correctOption is 0, matching the first case of the
            // switch in nextQuestion.
            case R.id.quiz_opt4: if (correctOption == 0) {
        						 	onCorrectAnswer(view, optionButton4);
        						 	break;
        						}
        						onWrongAnswer(view, optionButton4);
        						break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	translator = LabelProviderFactory.create();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.count_numbers);
        AdView adView = findViewById(R.id.admob_quiz);
		adView.loadAd(new AdRequest.Builder().build());
        initViews();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Stops and shuts down speech, releases all three sound pools, then strips the option and
    	// layout drawables.
    	speaker.tts.stop();
        speaker.tts.shutdown();
        rightPool.release();
        wrongPool.release();
        clickPool.release();
    	optionButton1.setBackground(null);
        optionButton2.setBackground(null);
        optionButton3.setBackground(null);
        optionButton4.setBackground(null);
        ViewUtils.unbindDrawables(findViewById(R.id.count_numbers_layout));
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled, by finishing; true is returned for every item,
        // marking it consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

	@Override
	protected void onPause() {
		// Speech is shut down whenever the activity leaves the foreground. onResume and onRestart
		// call speaker.init again so speech works when the quiz returns.
		super.onPause();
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
        speaker.init(this);
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		speaker.tts.stop();
        speaker.tts.shutdown();
	}
}
