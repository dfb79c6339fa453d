/*
 * Runs a five-question colour quiz in which each question names a colour and shows four coloured
 * option buttons, one of which holds that colour. initViews resets the shared counters and fills
 * remainingColours, and tapping the start button hides the intro layout and calls nextQuestion.
 * nextQuestion picks an index into questionNames and remainingColours, puts the matching code on
 * the button chosen by answerPosition, fills the other three through fillOptions, and then removes
 * the asked colour from both lists. A tap on an option is checked against answerPosition, locks
 * the options, plays a sound and posts a step that runs one second later. The speech engine is
 * shut down on pause or stop and re-initialised on resume or restart.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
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
import java.util.Arrays;
import java.util.Random;

public class Colours_Quiz extends Activity implements View.OnClickListener {
     /**
      * Hex strings that Color.parseColor reads later; index i here pairs with index i of
      * questionNames, and remainingColours and remainingOptions both copy these same String
      * objects.
      */
     public ArrayList<String> colourCodes = new ArrayList<String>(Arrays.asList("#FF0000", "#008000", "#0000FF", "#FFFF00", "#808080", "#800080", "#FFC0CB", "#FFA500"));
     StringProvider translator=LabelProviderFactory.create();
/**
 * Same order as colourCodes, built when the field is initialised.
 */
public ArrayList<String> questionNames = new ArrayList<String>(Arrays.asList(translator.getColourName(Colour.RED), translator.getColourName(Colour.GREEN), translator.getColourName(Colour.BLUE), translator.getColourName(Colour.YELLOW), translator.getColourName(Colour.GREY), translator.getColourName(Colour.PURPLE), translator.getColourName(Colour.PINK), translator.getColourName(Colour.ORANGE)));

    /**
     * The counter text shows answeredCount out of this total, and showScore also uses it.
     */
    final static int QUESTIONS_NUMBER = 5;
    
    /**
     * Refilled from colourCodes in initViews and shrunk by one per question, in step with
     * questionNames.
     */
    public static ArrayList remainingColours = new ArrayList<String>();
    /**
     * Rebuilt to all eight codes at the start of each question; fillOption removes each wrong
     * colour it draws, so the three wrong buttons get distinct colours.
     */
    public static ArrayList remainingOptions = new ArrayList<String>();
    /**
     * These are static, so every instance of the activity shares them; questionIndex indexes the
     * shrinking questionNames and remainingColours lists, and answerPosition (0 to 3) picks the
     * answer button.
     */
    public static int questionIndex = 0;
    public static int answerPosition;
    /**
     * answeredCount rises in nextQuestion and correctCount in onRightAnswer.
     */
    public static int answeredCount = 0;
   public static int correctCount = 0;
    TextView questionText, countText, vanishText;
    ImageButton optionButton1,optionButton2,optionButton3, optionButton4;
    ImageView vanishImage;
    ActivityCategory category;
    Typeface font;
    Button startButton;
    LinearLayout vanishLayout, actualLayout;
    Random random;
    SpeechHelper speechPlayer;
     int wrongImage, rightImage;
     Animation startAnim;
     SoundPool wrongPool, rightPool,clickPool;
    int wrongSoundId,rightSoundId,clickSoundId;
    

    // get GUI references, set up speech and load the sounds
	private void initViews() {
        font = Typeface.createFromAsset(getAssets(), "fonts/appfont.ttf");
        speechPlayer = new SpeechHelper();
        speechPlayer.init(this);
        // The counters are static, so they must be reset here or a second run of the quiz would
        // start with the previous score.
        answeredCount = 0;
        correctCount = 0;
        random = new Random();
        // removeAll then addAll empties the static list of any codes left from an earlier run and
        // refills it with all eight, in the same order as the freshly built questionNames.
        remainingColours.removeAll(colourCodes);
        remainingColours.addAll(colourCodes);
        category= (ActivityCategory) getIntent().getSerializableExtra("Category");
          optionButton1 = findViewById(R.id.quiz_opt1);
        optionButton2 = findViewById(R.id.quiz_opt2);
        optionButton3 = findViewById(R.id.quiz_opt3);
        optionButton4 = findViewById(R.id.quiz_opt4);
        questionText = findViewById(R.id.quiz_question);
        startButton = findViewById(R.id.quiz_start);
        vanishImage = findViewById(R.id.quiz_vanishimage);
        vanishImage.setBackgroundResource(R.drawable.icon_colors);
        vanishText = findViewById(R.id.quiz_vanishtext);
        vanishText.setText(CategoryHelper.categoryTitle(category)+" "+translator.getTranslation("Quiz"));
        vanishText.setTextColor(Color.BLACK);
        vanishLayout = findViewById(R.id.quiz_vanish);
        actualLayout = findViewById(R.id.quiz_actual);
        countText=findViewById(R.id.quiz_count);
        countText.setText(answeredCount+"/"+QUESTIONS_NUMBER);
        countText.setTextColor(Color.BLACK);
        questionText.setTextColor(Color.BLACK);
        // The intro layout with the category title shows first; the question layout stays hidden
        // until the start button is tapped.
        vanishLayout.setVisibility(View.VISIBLE);
        actualLayout.setVisibility(View.GONE);
       startButton.setTypeface(font);
        questionText.setTypeface(font);
        vanishText.setTypeface(font);
        countText.setTypeface(font);
        optionButton1.setOnClickListener(this);
        optionButton2.setOnClickListener(this);
        optionButton3.setOnClickListener(this);
        optionButton4.setOnClickListener(this);
        questionText.setOnClickListener(this);
        startButton.setOnClickListener(this);
			    // Three pools of up to five streams each; load returns the ids that play uses
			    // later, and the pools are released only in onDestroy.
			    rightPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			    wrongPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                 clickPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundId=clickPool.load(this,R.raw.click,1);
		rightSoundId=rightPool.load(this,R.raw.right,1);
		wrongSoundId=wrongPool.load(this,R.raw.wrong,1);
	    startAnim= AnimationUtils.loadAnimation(this,R.anim.anim_translate_x);
        rightImage=R.drawable.quiz_right;
        wrongImage=R.drawable.quiz_wrong;
        
    }

    // mark the chosen option as wrong and move on after a short delay
    private void onWrongAnswer(View v, ImageButton clickedButton) {
        // Listeners come off all four options so no further tap is scored during the one-second
        // delay; nextQuestion attaches them again.
        optionButton1.setOnClickListener(null);
        optionButton2.setOnClickListener(null);
        optionButton3.setOnClickListener(null);
        optionButton4.setOnClickListener(null);
        clickedButton.setImageResource(wrongImage);
         clickedButton.setAdjustViewBounds(true);
        wrongPool.play(wrongSoundId, 1, 1, 0, 0, 1);
        android.os.Handler handler = new android.os.Handler();
        // The no-argument Handler posts to this thread's looper, so the step runs on the UI thread
        // 1000 ms later, with the activity and the tapped view.
        handler.postDelayed(new ColoursQuizNextStepTwo(this,v), 1000);
    }

    /**
     * Uses the same lock-out and delay as onWrongAnswer, but shows the right image, plays the
     * right sound and adds one to correctCount before posting ColoursQuizNextStep.
     */
    private void onRightAnswer(View v, ImageButton clickedButton) {
        optionButton1.setOnClickListener(null);
        optionButton2.setOnClickListener(null);
        optionButton3.setOnClickListener(null);
        optionButton4.setOnClickListener(null);
        clickedButton.setImageResource(rightImage);
         clickedButton.setAdjustViewBounds(true);
        rightPool.play(rightSoundId, 1, 1, 0, 0, 1);
        correctCount++;
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new ColoursQuizNextStep(this,v), 1000);
    }

    // pick a random colour, put it on one option and fill the others
    final void nextQuestion() {
        // Each question starts again from all eight codes as candidate option colours.
        remainingOptions.removeAll(colourCodes);
        remainingOptions.addAll(colourCodes);
        Random rand = new Random();
        Random optionRand = new Random();
        // The index is drawn from the current list size, for example 6 after two questions, so it
        // is valid for both shrunk lists.
        questionIndex = rand.nextInt(questionNames.size());
         answerPosition =optionRand.nextInt(4);
        // Reattach the listeners that onRightAnswer or onWrongAnswer removed.
        optionButton1.setOnClickListener(this);
        optionButton2.setOnClickListener(this);
        optionButton3.setOnClickListener(this);
        optionButton4.setOnClickListener(this);
        String answerColour = (String)
                remainingColours.get(questionIndex);
          questionText.setText(translator.getTranslation("WHERE")+questionNames.get(questionIndex)+" ?");
        // answerPosition 0 colours optionButton4 and values 1 to 3 colour optionButton1 to
        // optionButton3; for example, 2 paints optionButton2 with the answer and sends buttons 1,
        // 3 and 4 to fillOptions.
        switch (answerPosition) {
            case 0:
                optionButton4.setBackgroundColor(Color.parseColor(answerColour));
                remainingOptions.remove(questionIndex);
                fillOptions(optionButton1,optionButton2,optionButton3);
                break;
            case 1:
                optionButton1.setBackgroundColor(Color.parseColor(answerColour));
                remainingOptions.remove(questionIndex);
                fillOptions(optionButton2, optionButton3,optionButton4);
                break;
            case 2:
                optionButton2.setBackgroundColor(Color.parseColor(answerColour));
                remainingOptions.remove(questionIndex);
                fillOptions(optionButton1, optionButton3,optionButton4);
                break;
            case 3:
                optionButton3.setBackgroundColor(Color.parseColor(answerColour));
                remainingOptions.remove(questionIndex);
                fillOptions(optionButton1, optionButton2,optionButton4);
                break;

        }

        // Removing the same index from both lists keeps name i paired with code i and drops the
        // asked colour from later questions.
        answeredCount++;
        questionNames.remove(questionIndex);
        remainingColours.remove(questionIndex);
        // The speech helper gets the new question text to read.
        speechPlayer.text=questionText.getText().toString();
        countText.setText(answeredCount+"/"+QUESTIONS_NUMBER);
        // Clears the right or wrong marker image that the previous answer left on a button.
        optionButton1.setImageDrawable(null);
        optionButton2.setImageDrawable(null);
        optionButton3.setImageDrawable(null);
        optionButton4.setImageDrawable(null);
    }



    // fill all of the options with random colors
    private void fillOptions(ImageButton bt1, ImageButton bt2, ImageButton bt3) {
        fillOption(bt1);
        fillOption(bt2);
        fillOption(bt3);

    }

    /**
     * Draws random entries from remainingOptions until one is not the answer colour, paints the
     * button with it and removes it so the next call cannot reuse it. The != compares references,
     * which matches here because both lists hold the same String objects from colourCodes. If a
     * draw lands on the answer, it is simply retried.
     */
    private void fillOption(ImageButton bt) {
        boolean placed = false;
        while (!placed) {
            Log.i("Optionsize", " "+remainingOptions.size());
            int randomNumber = random.nextInt(remainingOptions.size());
            if (remainingOptions.get(randomNumber) != remainingColours.get(questionIndex)) {
                bt.setBackgroundColor(Color.parseColor((String)remainingOptions.get(randomNumber)));
                remainingOptions.remove(randomNumber);
                placed=true;
            }
            else
            {
                placed=false;
                
            }
        }
    }

    // go to score activity, passing the score and the category
    final void showScore() {
        // The score is correctCount / 5f * 5, which equals correctCount as a float; for example, 3
        // correct gives 0.6 * 5 = 3.0.
        Intent showScoreIntent = new Intent(this, QuizScore.class);
        showScoreIntent.putExtra("score",
                Float.valueOf(correctCount / (float) QUESTIONS_NUMBER * QUESTIONS_NUMBER));
        showScoreIntent.putExtra("Category", category);
        startActivity(showScoreIntent);
        // finish takes the quiz off the back stack, so Back from the score screen does not return
        // to it.
        finish();
    }

    // tells the operating system to exit this activity
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Option buttons are matched against answerPosition with the mapping set in nextQuestion,
        // where 0 means optionButton4 and 1 to 3 mean optionButton1 to optionButton3.
        switch (v.getId()) {
            case R.id.quiz_start:
                // Start reveals the question layout and asks the first question, then drops the
                // intro images and unbinds the intro layout's drawables once it is hidden.
                v.startAnimation(startAnim);
                clickPool.play(clickSoundId, 1, 1, 0, 0, 1);
                actualLayout.setVisibility(View.VISIBLE);
                nextQuestion();
                vanishLayout.setVisibility(View.GONE);
                actualLayout.setVisibility(View.VISIBLE);
                vanishImage.setBackground(null);
                startButton.setBackground(null);
                ViewUtils.unbindDrawables(vanishLayout);
                System.gc();
                // speakRepeatedly gets the start view; the text it reads was set by nextQuestion.
                speechPlayer.speakRepeatedly(v);
                break;
            case R.id.quiz_question:
                // Tapping the question reads it aloud again.
                speechPlayer.text=questionText.getText().toString();
                speechPlayer.speakText(v);
                break;
            case R.id.quiz_opt1:
                if (answerPosition==1)
                    onRightAnswer(v, optionButton1);
                else
                    onWrongAnswer(v, optionButton1);
                break;
            case R.id.quiz_opt2:
                if (answerPosition==2)
                    onRightAnswer(v, optionButton2);
                else
                    onWrongAnswer(v, optionButton2);
                break;
            case R.id.quiz_opt3:
                if (answerPosition==3)
                    onRightAnswer(v, optionButton3);
                else
                    onWrongAnswer(v, optionButton3);
                break;
            case R.id.quiz_opt4:
                if (answerPosition==0)
                    onRightAnswer(v, optionButton4);
                else
                    onWrongAnswer(v, optionButton4);
                break;
        }
    }

    // start the activity and inflate the view
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_quiz);
        AdView mAdView = findViewById(R.id.admob_quiz);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        initViews();
    }

    // stop speaking and free up the memory
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The text-to-speech engine and all three sound pools are released first, then the button
        // images and backgrounds are cleared and the root layout's drawables unbound.
        speechPlayer.tts.stop();
        speechPlayer.tts.shutdown();
        rightPool.release();
        wrongPool.release();
        clickPool.release();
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

    // handle all the option items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, but true is returned for every item, so all of them count
        // as consumed.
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
        // The speech engine is stopped and shut down whenever the activity leaves the foreground;
        // onResume and onRestart call init again.
        speechPlayer.tts.stop();
        speechPlayer.tts.shutdown();
        
    }
    @Override
    protected void onRestart() {

        super.onRestart();
        speechPlayer.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this runs after initViews has already called init, so init runs twice at
        // startup.
        speechPlayer.init(this);
        
         }

    @Override
    protected void onStop() {

        super.onStop();
        speechPlayer.tts.stop();
        speechPlayer.tts.shutdown();
       
    }
}
