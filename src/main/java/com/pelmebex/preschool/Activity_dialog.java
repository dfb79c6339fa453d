/*
 * Shows a reward screen after a game round: it plays an applause clip once, pulses the central
 * image with a repeating scale animation, and picks its background and, for shapes, its image from
 * the "dialog" char extra and the "Shape" index extra. Its three buttons lead back to the activity
 * list, to the select screen, or into a fresh round of the same game. The MediaPlayer is paused in
 * onPause, restarted in onResume, and released and nulled in onStop, so every later callback
 * checks it for null.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Activity_dialog extends Activity implements View.OnClickListener {
    Button homeButton;
    Button activityButton;
    Button repeatButton;
    TextView titleText;
    ImageView dialogImage;
    // 'N' = numbers, 'A' = alphabets, anything else = shapes
    char dialogType;
    MediaPlayer player;
    LinearLayout dialogLayout;
    Animation scaleAnim;
    Typeface font;
    int shapeIndex = 0;
    /**
     * Field initializers run in declaration order, so this provider must be declared before
     * shapeTitles, which calls it while the instance is being built.
     */
    StringProvider translator = LabelProviderFactory.create();
    /**
     * shapeTitles and shapeImages are parallel arrays indexed by shapeIndex, so their orders must
     * match: index 0 is the triangle and index 5 is the hexagon.
     */
    String[] shapeTitles = {translator.getShapeName(ShapeType.TRIANGLE),
            translator.getShapeName(ShapeType.SQUARE),
            translator.getShapeName(ShapeType.RECTANGLE),
            translator.getShapeName(ShapeType.DIAMOND),
            translator.getShapeName(ShapeType.PENTAGON),
            translator.getShapeName(ShapeType.HEXAGON)};
    /**
     * Drawable ids in the same order as shapeTitles; initViews picks one with shapeIndex, and
     * onClick passes that same index on to the next round.
     */
    int[] shapeImages = {R.drawable.shape_triangle, R.drawable.shape_square, R.drawable.shape_rectangle,
            R.drawable.shape_diamond, R.drawable.shape_pentagon, R.drawable.shape_hexagon};

    private void initViews() {
        dialogLayout = findViewById(R.id.dialog_lay);
        // Defaults to 'N' when the starter sent no "dialog" extra, so the numbers look is used.
        dialogType = getIntent().getCharExtra("dialog", 'N');
        font = Typeface.createFromAsset(getAssets(), "fonts/vintage.ttf");
        repeatButton = findViewById(R.id.dialog_repeat);
        homeButton = findViewById(R.id.dialog_home);
        activityButton = findViewById(R.id.dialog_activity);
        dialogImage = findViewById(R.id.dialog_image);
        titleText = findViewById(R.id.dialog_title);
        titleText.setTypeface(font);
        scaleAnim = AnimationUtils.loadAnimation(this, R.anim.anim_scale_infi);
        dialogImage.startAnimation(scaleAnim);
        homeButton.setOnClickListener(this);
        activityButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        playApplause();
        // Read before the branch below because the 'S' case indexes shapeImages with it; a value
        // outside 0..5 would throw ArrayIndexOutOfBoundsException there.
        shapeIndex = getIntent().getIntExtra("Shape", 0);
        // For 'N', and for any char other than 'A' or 'S', the layout keeps its own background,
        // image and text colour.
        if (dialogType == 'A') {
            dialogLayout.setBackgroundResource(R.drawable.connect_back);
        } else if (dialogType == 'S') {
            dialogImage.setBackgroundResource(shapeImages[shapeIndex]);
            dialogLayout.setBackgroundResource(R.drawable.shape_back);
            titleText.setTextColor(Color.BLACK);
        }
    }

    private void playApplause() {
        // A new player is created on each call; onStop later releases it and sets the field to
        // null.
        player = MediaPlayer.create(this, R.raw.score_applause);
        player.start();
    }

    @Override
    public void onBackPressed() {
        // Result code 1 is set on every exit path before finishing; the base handler finishes
        // here, so it is set first.
        setResult(1);
        super.onBackPressed();
        Intent intent = null;
        // The list screen depends on the game type; CLEAR_TOP brings an existing instance of it
        // forward and closes the activities above it.
        if (dialogType == 'S') intent = new Intent(this, ListShapesActivity.class);
        else intent = new Intent(this, ListActivities.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Finishing alone returns to whichever activity started this one.
            case R.id.dialog_activity:
                setResult(1);
                finish();
                break;
            case R.id.dialog_home:
                // Goes to the select screen, closing any activities above it if it is already in
                // the task.
                intent = new Intent(this, select.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                setResult(1);
                finish();
                break;
            case R.id.dialog_repeat:
                // Starts a new round of the same game; for any type other than 'N' or 'A' the
                // shape index and its translated title are passed along.
                if (dialogType == 'N') intent = new Intent(this, Connect_Numbers.class);
                else if (dialogType == 'A') intent = new Intent(this, Connect_abc.class);
                else {
                    intent = new Intent(this, ConnectShapesActivity.class);
                    intent.putExtra("Shape", shapeIndex);
                    intent.putExtra("Title", shapeTitles[shapeIndex]);
                }
                startActivity(intent);
                setResult(1);
                finish();
                break;
            default:
                setResult(1);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Strips drawables from the whole dialog layout tree once the activity is torn down, then
        // requests a garbage collection.
        ViewUtils.unbindDrawables(findViewById(R.id.dialog_lay));
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Seeks to the position where onPause left playback, then starts again; after onStop
            // the field is null and nothing plays.
            player.seekTo(player.getCurrentPosition());
            player.start();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            // stop is called only while the clip is still playing; release then frees the player
            // and the field is cleared so later callbacks skip it.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }
}
