/*
 * Shows a list of learning categories, each a title from CategoryUtils.getShortNames paired with a
 * drawable, through LearnListAdapter, and hands row clicks to a CategoryItemClickListener that
 * receives this activity. onCreate sets the layout before any view lookup, then prepares a font, a
 * click sound in a SoundPool, a slide animation and a SpeechHelper. onDestroy stops and shuts down
 * the speech engine, releases the pool and detaches the adapter.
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
import android.widget.ListView;
import android.widget.TextView;

public class ListCategory extends Activity {
    ListView categoryList;
    /**
     * Read once when the activity object is constructed, before onCreate runs.
     */
    String[] titles = CategoryUtils.getShortNames();

    TextView titleView;
    Typeface typeface;
    SpeechHelper speaker;
    Animation slideAnimation;
    SoundPool soundPool;
    int clickSoundId;

    /**
     * Eleven drawables, handed to LearnListAdapter together with titles.
     */
    Integer[] icons = {R.drawable.icon_alphabets, R.drawable.icon_numbers, R.drawable.icon_colors,
            R.drawable.icon_shapes, R.drawable.icon_fruits, R.drawable.icon_vegetables, R.drawable.icon_flowers,
            R.drawable.icon_animals, R.drawable.icon_birds, R.drawable.icon_bodyparts, R.drawable.icon_vehicles};

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.category_learn);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        // Up to five sounds at once on the music stream; load returns an id right away while the
        // sound loads in the background.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_x);

        categoryList = findViewById(R.id.lvcatagory);
        titleView = findViewById(R.id.llist_title);
        titleView.setTypeface(typeface);

        LearnListAdapter listAdapter = new LearnListAdapter(ListCategory.this, titles, icons);
        categoryList.setAdapter(listAdapter);

        speaker = new SpeechHelper();
        speaker.init(this);
        // The listener gets the activity itself; speaker, soundPool, clickSoundId and
        // slideAnimation have package access, so code in this package can read them.
        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on speaker.init having created tts in onCreate.
        speaker.tts.stop();
        speaker.tts.shutdown();
        soundPool.release();
        categoryList.setAdapter(null);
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

}
