/*
 * Shows a grid menu of five activities, each an icon with a translated title, and passes item taps
 * to MenuItemClickListener, which is given this activity. icons and labels are parallel arrays, so
 * one grid position picks the same entry from both. Before the grid is filled, onCreate loads an
 * ad and starts speech; initViews then loads a click sound, a rotate animation, the title font and
 * the background.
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

public class ListActivities extends Activity {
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
     * Must stay above labels: field initializers run in source order, and the labels array calls
     * textLookup.
     */
    StringProvider textLookup = LabelProviderFactory.create();
    /**
     * Order must match labels, so index 3 pairs the count icon with the COUNTNUMBERS title.
     */
    int icons[] = {
        R.drawable.icon_connectabc, R.drawable.icon_connectnum, 
        R.drawable.icon_connectshape, R.drawable.icon_count123,  
        R.drawable.icon_oddoneout
    };
    String labels[] = {
    	textLookup.getCategoryTitle(ActivityCategory.CONNECTABC), 
    	textLookup.getCategoryTitle(ActivityCategory.CONNECT123),
        textLookup.getCategoryTitle(ActivityCategory.DRAWSHAPES),  
        textLookup.getCategoryTitle(ActivityCategory.COUNTNUMBERS), 
        textLookup.getCategoryTitle(ActivityCategory.ODDONEOUT)
    };
    
    private void initViews() {
    	typeface = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");
    	clickSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = clickSoundPool.load(this, R.raw.click, 1);
    	titleText = findViewById(R.id.qlist_title);
        titleText.setTypeface(typeface);
        titleText.setText(textLookup.getTranslation("Activities"));
        backgroundLayout = findViewById(R.id.quiz_act_lay);
        backgroundLayout.setBackgroundResource(R.drawable.connect_back1);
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
		speaker = new SpeechHelper();
        speaker.init(this);
        initViews();
    	gridView = findViewById(R.id.gridView);
    	adapter = new ImageTextAdapter(this,R.layout.quiz_act_gird_item,icons, labels);
    	gridView.setAdapter(adapter);
    	gridView.setOnItemClickListener(new MenuItemClickListener(this));
    }
    
    @Override
    protected void onDestroy() {
    	// Stops and shuts down speech, releases the click sound pool and detaches the grid adapter
    	// by setting it to null before asking for garbage collection.
    	super.onDestroy();
    	speaker.tts.stop();
    	speaker.tts.shutdown();
    	clickSoundPool.release();
    	adapter = null;
    	gridView.setAdapter(adapter);
    	System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

	/**
	 * This and the remaining lifecycle overrides only call the superclass.
	 */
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
	}
}
