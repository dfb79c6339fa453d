/*
 * Shows the items of the category passed in the intent one at a time, as an image and a label, and
 * reads the current label aloud after each tap. initViews loads the items through
 * CategoryItemFactory and shows the first one. onClick moves currentIndex with the next and
 * previous buttons, updates the image and text, and reveals the quiz button after enough taps in
 * either direction. The quiz button opens the quiz activity that matches the category and finishes
 * this screen. The speech engine is shut down in onPause and onStop and re-initialised in onResume
 * and onRestart.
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

public class Common_Learn extends Activity implements View.OnClickListener {
    /**
     * Static, reset to 0 in initViews and kept inside the list by the wrap-around in onClick.
     */
    public static int currentIndex;
    SpeechHelper speechPlayer;
    ArrayList items;
    Typeface font;
    ActivityCategory category;
    TextView learnText;
    ImageView learnImage;
    Button nextButton, prevButton, quizButton;
    /**
     * Count the previous and next taps separately; the quiz button appears once either count
     * reaches the number of items.
     */
    int backCount, forwardCount;
    Animation scaleAnim, alphaAnim;

    // get GUI references
    private void initViews() {
        category = (ActivityCategory) getIntent().getSerializableExtra("Category");
        font = Typeface.createFromAsset(getAssets(),
                "fonts/vintage.ttf");
        items = CategoryItemFactory.buildCategoryItems(category);
        currentIndex = 0;
        	nextButton = findViewById(R.id.next);
        prevButton = findViewById(R.id.prev);
        learnText = findViewById(R.id.learn_text);
        learnText.setTypeface(font);
        learnImage = findViewById(R.id.learn_image);
        prevButton.setOnClickListener(this);
        learnImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        learnImage.setImageResource(((IndexedLabel) items.get(currentIndex)).getImageRes());
        learnText.setText(((IndexedLabel) items.get(currentIndex)).getLabel());
        quizButton = findViewById(R.id.learn_quiz);
        quizButton.setOnClickListener(this);
        quizButton.setTypeface(font);
        speechPlayer = new SpeechHelper();
        speechPlayer.init(this);
        scaleAnim = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
        alphaAnim = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        // A short toast shows only while isWithinFirstDay reports true, after storeFirstLaunch has
        // run.
        ToastManager toastManager=new ToastManager(getApplicationContext());
        toastManager.storeFirstLaunch();
        if(toastManager.isWithinFirstDay())
            Toast.makeText(this, LabelProviderFactory.create().getTranslation("TOAST1"), Toast.LENGTH_SHORT).show();
    }

    // tells the operating system to exit this activity
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // handles clicks on the buttons and image in this activity
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev:
                v.startAnimation(alphaAnim);
                backCount++;
                // Any step that lands on index 0 or below jumps to the last item; for example,
                // with 5 items, previous from index 1 shows index 4, so index 0 appears only on
                // first display.
                currentIndex--;
                if (currentIndex <= 0) {
                    currentIndex = items.size() - 1;
                }
                learnImage.setImageResource(((IndexedLabel) items.get(currentIndex)).getImageRes());
                learnText.setText(((IndexedLabel) items.get(currentIndex)).getLabel());
                break;
            case R.id.learn_image:
                v.startAnimation(scaleAnim);
               
                break;
            case R.id.next:
                v.startAnimation(alphaAnim);
                forwardCount++;
                // Past the end the index wraps to 1, not 0; for example, with 5 items, next from
                // index 4 shows index 1.
                currentIndex++;
                if (currentIndex > items.size() - 1) {
                    currentIndex = 1;
                 }
                learnImage.setImageResource(((IndexedLabel) items.get(currentIndex)).getImageRes());
                learnText.setText(((IndexedLabel) items.get(currentIndex)).getLabel());
                break;
            case R.id.learn_quiz:
                v.startAnimation(alphaAnim);
                Intent in;
                // Numbers and colours have their own quiz activities, and every other category
                // uses Common_Quiz.
                if(category==ActivityCategory.NUMBERS)
                {
                	in = new Intent(this,Numbers_Quiz.class);
                }
                else if(category==ActivityCategory.COLORS)
                {
                	in = new Intent(this,Colours_Quiz.class);
                }
                else
                {
                	in = new Intent(this,Common_Quiz.class);
                }
                // Flowers and fruits share one quiz category and the animal subcategories all map
                // to ANIMALS, while other categories pass unchanged; the bitwise | evaluates every
                // comparison but gives the same result as || for these booleans.
                if(category==ActivityCategory.FLOWERS|category==ActivityCategory.FRUITS)
                	in.putExtra("Category", ActivityCategory.FRUITS_AND_FLOWERS);
                else if(category==ActivityCategory.WILD_ANIMALS|category==ActivityCategory.DOMESTIC_ANIMALS|category==ActivityCategory.SEA_ANIMALS|category==ActivityCategory.ANIMALS|category==ActivityCategory.INSECT_ANIMALS)
                	in.putExtra("Category", ActivityCategory.ANIMALS);
                else
                	in.putExtra("Category", category);
                startActivity(in);
                // finish removes the learn screen, so Back from the quiz does not return here.
                finish();
                break;

        }
        // Checked after every click, image taps included; for example, with 10 items the button
        // shows after the tenth next tap or the tenth previous tap.
        if (backCount >= items.size() | forwardCount >= items.size()) {
            quizButton.setVisibility(View.VISIBLE);

        }
         // Every click, whichever branch ran, reads the current item's label aloud.
         speechPlayer.text=((IndexedLabel) items.get(currentIndex)).getLabel();
        speechPlayer.speakText(v);
          }

    // initialize the content view and initialize the GUI view references
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_learn);
        AdView mAdView = findViewById(R.id.admob_learn);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        initViews();
    }

    // stop the text to speech and free up the resources
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speech engine is released first, then the image and button backgrounds are cleared
        // and the root layout's drawables unbound.
        speechPlayer.tts.stop();
        speechPlayer.tts.shutdown();
        learnImage.setImageDrawable(null);
        nextButton.setBackground(null);
        prevButton.setBackground(null);
        ViewUtils.unbindDrawables(findViewById(R.id.layout_commonlearn));
        System.gc();
    }

    // handle all the option item clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, but true is returned for every item.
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
       
        // The speech engine is shut down whenever the activity leaves the foreground; onResume and
        // onRestart call init again to bring it back.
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
        speechPlayer.init(this);
    
     }

    @Override
    protected void onStop() {

        super.onStop();
      
      
        speechPlayer.tts.stop();
        speechPlayer.tts.shutdown();
       
    }
}
