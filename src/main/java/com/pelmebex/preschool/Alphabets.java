/*
 * Pages through the alphabet item list one letter at a time, showing each item's image and, after
 * the first move, its capital and lower-case letter. Taps set the text held by the SpeechHelper,
 * and every click ends with speakText on the clicked view. Prev and next clicks are counted; once
 * either count reaches the item count, the quiz button appears, which opens the common quiz for
 * ALPHABETS and closes this screen. The helper's text-to-speech engine is stopped and shut down in
 * onPause, onStop and onDestroy and set up again in onResume and onRestart.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Alphabets extends Activity implements View.OnClickListener {
    Typeface font;
    Button nextButton;
    Button prevButton;
    Button quizButton;
    TextView capitalText;
    TextView smallText;
    ImageView letterImage;
    /**
     * prevCount and nextCount only ever grow; their sole use is deciding when the quiz button is
     * shown.
     */
    int prevCount;
    int nextCount;
    Animation scaleAnim;
    Animation alphaAnim;
    /**
     * Index into both items and words; it starts at 0, and after any prev or next press it stays
     * within 1..items.size()-1.
     */
    public int currentIndex;
    ActivityCategory category;
    StringProvider translator = LabelProviderFactory.create();
    /**
     * Each item is an IndexedLabel: getImageRes gives the drawable to show and getLabel gives the
     * letter text.
     */
    ArrayList items = CategoryItemFactory.buildCategoryItems(ActivityCategory.ALPHABETS);
    SpeechHelper speaker;
    /**
     * words is indexed by currentIndex in setupLabel, so it needs at least as many entries as
     * items.
     */
    String[] words = translator.getLetterWords();

    private void initViews() {
        this.currentIndex = 0;
        category = (ActivityCategory) getIntent().getSerializableExtra("Category");
        font = Typeface.createFromAsset(getAssets(), "fonts/appfont.ttf");
        nextButton = findViewById(R.id.nextalphabet);
        prevButton = findViewById(R.id.prevalphabet);
        capitalText = findViewById(R.id.alphabetcap);
        smallText = findViewById(R.id.alphabetsmall);
        letterImage = findViewById(R.id.ivalphabets);
        capitalText.setOnClickListener(this);
        smallText.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        letterImage.setOnClickListener(this);
        // Shows item 0's image at start, while both letter views stay hidden until the first prev
        // or next press.
        letterImage.setImageResource(((IndexedLabel) items.get(currentIndex)).getImageRes());
        capitalText.setVisibility(View.INVISIBLE);
        smallText.setVisibility(View.INVISIBLE);
        quizButton = findViewById(R.id.learn_quiz);
        quizButton.setTypeface(font);
        quizButton.setOnClickListener(this);
        speaker = new SpeechHelper();
        speaker.init(this);
        scaleAnim = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
        alphaAnim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        // The first-launch time is stored before the check, and the TOAST1 hint is shown only
        // while isWithinFirstDay holds.
        ToastManager toastManager = new ToastManager(getApplicationContext());
        toastManager.storeFirstLaunch();
        if (toastManager.isWithinFirstDay()) {
            Toast.makeText(this, translator.getTranslation("TOAST1"), Toast.LENGTH_LONG).show();
        }
    }

    private void setupLabel() {
        // Builds the sentence for the current index: index 0 uses the bare label, index 1 uses the
        // fixed "Ae  for" prefix with words[1], and every other index joins label, FOR text and
        // word.
        switch (currentIndex) {
            case 0:
                speaker.text = ((IndexedLabel) items.get(currentIndex)).getLabel();
                break;
            case 1:
                speaker.text = "Ae  for " + words[currentIndex];
                break;
            default:
                // The label, the translated FOR text and words[currentIndex] are joined with no
                // added spaces, so any spacing must come from the strings themselves.
                speaker.text = ((IndexedLabel) items.get(currentIndex)).getLabel()
                        + translator.getTranslation("FOR")
                        + words[currentIndex];
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prevalphabet:
                v.startAnimation(alphaAnim);
                prevCount++;
                // Example with 26 items: from index 1 this goes to 0, which the check turns into
                // 25, so backward paging never lands on index 0.
                currentIndex--;
                if (currentIndex <= 0) currentIndex = items.size() - 1;
                setupLabel();
                letterImage.setImageResource(((IndexedLabel)
                        items.get(currentIndex)).getImageRes());
                capitalText.setText(((IndexedLabel)
                        items.get(currentIndex)).getLabel());
                smallText.setText(((IndexedLabel)
                        items.get(currentIndex)).getLabel().toLowerCase());
                capitalText.setVisibility(View.VISIBLE);
                smallText.setVisibility(View.VISIBLE);
                break;
            case R.id.nextalphabet:
                v.startAnimation(alphaAnim);
                nextCount++;
                currentIndex++;
                // Example with 26 items: from 25 this becomes 26, past the last index, and wraps
                // to 1 rather than 0.
                if (currentIndex > items.size() - 1) currentIndex = 1;
                setupLabel();
                letterImage.setImageResource(((IndexedLabel)
                        items.get(currentIndex)).getImageRes());
                capitalText.setText(((IndexedLabel)
                        items.get(currentIndex)).getLabel());
                smallText.setText(((IndexedLabel)
                        items.get(currentIndex)).getLabel().toLowerCase());
                capitalText.setVisibility(View.VISIBLE);
                smallText.setVisibility(View.VISIBLE);
                break;
            case R.id.learn_quiz:
                v.startAnimation(alphaAnim);
                Intent quizintent = new Intent(this, Common_Quiz.class);
                // Passes the category under the same "Category" key that initViews reads for this
                // screen.
                quizintent.putExtra("Category", ActivityCategory.ALPHABETS);
                startActivity(quizintent);
                this.finish();
                break;
            case R.id.alphabetcap:
            case R.id.alphabetsmall:
                v.startAnimation(scaleAnim);
                // Tapping either letter sets only the bare label, not the full sentence that
                // setupLabel builds.
                speaker.text = ((IndexedLabel) items.get(currentIndex)).getLabel();
                break;
            case R.id.ivalphabets:
                v.startAnimation(scaleAnim);
                setupLabel();
                break;
            default:
                break;
        }
        // show the quiz button once the user has paged through the whole list
        if (prevCount >= items.size() | nextCount >= items.size()) {
            quizButton.setVisibility(View.VISIBLE);
        }
        // Runs after every branch, including the quiz branch that has just called finish.
        speaker.speakText(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphabets_learn);
        // Requests a banner ad for the layout before initViews wires up the rest of the views.
        AdView mAdView = findViewById(R.id.admob_alphabet);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops speech and shuts the engine down, then clears backgrounds and images; speaker is
        // non-null here because initViews runs in onCreate.
        speaker.tts.stop();
        speaker.tts.shutdown();
        letterImage.setImageDrawable(null);
        nextButton.setBackground(null);
        prevButton.setBackground(null);
        capitalText.setBackground(null);
        smallText.setBackground(null);
        ViewUtils.unbindDrawables(findViewById(R.id.layout_alphabets));
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine is shut down whenever the screen leaves the foreground; onResume calls init
        // again to get a working one.
        speaker.tts.stop();
        speaker.tts.shutdown();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On a restart, onResume follows and calls init as well, so init runs twice on that path.
        speaker.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, where initViews has already called init once.
        speaker.init(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        speaker.tts.stop();
        speaker.tts.shutdown();
    }
}
