/*
 * Shows a grid of four animal groups, domestic, wild, sea and insects, each as an icon with a
 * translated title, under the animals category heading. Item taps go to AnimalItemClickListener,
 * which is given this activity, and categoryAt turns a grid position into the matching category.
 * initViews sets up speech, the click sound, the font, the background and a rotate animation
 * before the grid is filled.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ListAnimals extends Activity {
	private GridView gridView;
	private ImageTextAdapter adapter;
    TextView titleText;
    SoundPool clickSoundPool;
    int clickSoundId;
    SpeechHelper speaker;
    Animation rotateAnimation;
    Typeface typeface;
    RelativeLayout backgroundLayout;
    /**
     * Must stay above labels: field initializers run in order, and the labels array calls
     * textLookup.
     */
    StringProvider textLookup = LabelProviderFactory.create();
    /**
     * Same order as labels and as the cases in categoryAt, so position 2 means the sea icon, the
     * sea title and SEA_ANIMALS together.
     */
    int icons[] = {R.drawable.animals_domestic, R.drawable.animals_wild, R.drawable.animals_sea, R.drawable.animals_insects};
    String labels[] = {
    	textLookup.getCategoryTitle(ActivityCategory.DOMESTIC_ANIMALS), textLookup.getCategoryTitle(ActivityCategory.WILD_ANIMALS),
        textLookup.getCategoryTitle(ActivityCategory.SEA_ANIMALS), textLookup.getCategoryTitle(ActivityCategory.INSECT_ANIMALS)
    };
    
    private void initViews() {
    	speaker = new SpeechHelper();
        speaker.init(this);
    	typeface = Typeface.createFromAsset(this.getAssets(), "fonts/vintage.ttf");
        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");
        clickSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = clickSoundPool.load(this, R.raw.click, 1);
    	titleText = findViewById(R.id.qlist_title);
        titleText.setTypeface(typeface);
        titleText.setText(textLookup.getCategoryTitle(ActivityCategory.ANIMALS));
        backgroundLayout = findViewById(R.id.quiz_act_lay);
        backgroundLayout.setBackgroundResource(R.drawable.common_back);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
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
        AdView adView = findViewById(R.id.admob_qlist);
		adView.loadAd(new AdRequest.Builder().build());
        initViews();
    	gridView = findViewById(R.id.gridView);
    	adapter = new ImageTextAdapter(this,R.layout.quiz_act_gird_item,icons, labels);
    	gridView.setAdapter(adapter);
    	gridView.setOnItemClickListener(new AnimalItemClickListener(this));
    }
    
    /**
     * Maps a grid position to its category. Any position outside 0 to 3, such as 7 or -1, falls
     * back to DOMESTIC_ANIMALS instead of failing.
     */
    final ActivityCategory categoryAt(int pos) {
        ActivityCategory category;
        switch (pos) {
            case 0:
            	category = ActivityCategory.DOMESTIC_ANIMALS; 
            	break;
            case 1: 
            	category = ActivityCategory.WILD_ANIMALS; 
            	break;
            case 2: 
            	category = ActivityCategory.SEA_ANIMALS; 
            	break;
            case 3: 
            	category = ActivityCategory.INSECT_ANIMALS; 
            	break;
            default:
                category = ActivityCategory.DOMESTIC_ANIMALS;
        }
        return category;
    }

    @Override
    protected void onDestroy() {
    	// Shuts down speech, frees the click sound pool and detaches the grid adapter before
    	// requesting garbage collection.
    	super.onDestroy();
    	speaker.tts.stop();
        speaker.tts.shutdown();
        clickSoundPool.release();
    	adapter = null;
    	gridView.setAdapter(adapter);
    	System.gc();
    	System.gc();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled, by finishing; true is returned for every item, marking it
        // consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }
}
