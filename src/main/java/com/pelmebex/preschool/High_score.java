/*
 * Shows the player's best score for each category in a list, with the saved name and age above it,
 * and lets the player reset all scores or share a picture of the screen. The constructor fills the
 * labels and twelve placeholder scores. onCreate wires the views, then showPlayerInfo reads the
 * default shared preferences and showScores loads each stored high score through HighScoreStore
 * into a HighscoreListAdapter. Sharing draws the highscore layout into a bitmap, writes it to
 * external storage and offers it to other apps through a chooser.
 */
package com.pelmebex.preschool;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class High_score extends Activity implements OnClickListener {

    ListView listView;
    String[] labels, scores;
    Typeface typeface;
    TextView titleText;
    Button shareButton, resetButton;

    StringProvider textLookup = LabelProviderFactory.create();

    public High_score() {
        labels = CategoryUtils.getLocalizedNames();
        // Twelve slots, one for each entry in the category id list that loadScores and the reset
        // handler use.
        scores = new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
    }

    private void showScores() {
        loadScores();
        HighscoreListAdapter highscoreListAdapter = new HighscoreListAdapter(this, this.labels, this.scores);
        listView.setAdapter(highscoreListAdapter);
    }

    private void loadScores() {
        // Category ids run 0 to 12 without 6, and slot i takes the score of categories[i], so slot
        // 6 shows category 7. The labels from CategoryUtils must follow the same order for names
        // and scores to line up.
        int[] categories = new int[]{0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12};
        HighScoreStore highScoreStore = new HighScoreStore(getApplicationContext());
        for (int i = 0; i < categories.length; i++) {
            scores[i] = String.valueOf(highScoreStore.getHighScore(categories[i]));
        }
    }

    private void showPlayerInfo() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String playerName = preferences.getString("Name", "");
        String playerAge = preferences.getString("Age", "");
        TextView nameText = findViewById(R.id.hscore_name);
        TextView ageText = findViewById(R.id.hscore_age);

        Boolean agePresent = false;
        Boolean namePresent = false;

        if (!playerName.contentEquals("")) {
            nameText.setText(textLookup.getTranslation("Name") + playerName.toLowerCase());
            nameText.setTypeface(typeface);
            nameText.setVisibility(View.VISIBLE);
            namePresent = true;
        } else {
            nameText.setVisibility(View.GONE);
        }

        if (!playerAge.contentEquals("")) {
            ageText.setText(textLookup.getTranslation("Age") + playerAge);
            ageText.setTypeface(typeface);
            ageText.setVisibility(View.VISIBLE);
            agePresent = true;
        } else {
            ageText.setVisibility(View.GONE);
        }

        // Player info is shown only when both name and age are set
        if (!(namePresent & agePresent)) {
            ageText.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            // The toast shows whenever either field is blank, including when both are.
            Toast.makeText(this, textLookup.getTranslation("TOAST3"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The attached stream points at the file that saveBitmap writes, so onClick saves the image
     * before calling this.
     */
    private void shareScoreCard() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String shareText = textLookup.getTranslation("TOAST5")
                + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My kid Score Card on Preschool basics App!! please try this app");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/preschool_Hscore.png")));
        shareIntent.setType("image/jpeg");

        startActivityForResult(Intent.createChooser(shareIntent, "Preschool"), 0);
    }

    /**
     * Draws the view at its current on-screen size into a new ARGB_8888 bitmap. The view must
     * already be laid out, since a zero width or height makes createBitmap throw.
     */
    public Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to the root of external storage. A file that cannot
     * be opened, or a failed write, is logged under the tag PRE and otherwise ignored.
     */
    public void saveBitmap(Bitmap bitmap) {
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/preschool_Hscore.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("PRE", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("PRE", e.getMessage(), e);
        }
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hscore_reset:
                // Clears the same twelve category ids that loadScores reads, then rebuilds the
                // list so every row shows zero.
                int categories[] = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12};
                HighScoreStore highScoreStore = new HighScoreStore(getApplicationContext());
                for (int i = 0; i < categories.length; i++) {
                    highScoreStore.setHighScore(categories[i], 0);
                }
                showScores();
                break;
            case R.id.hscore_share:
                Toast.makeText(this, textLookup.getTranslation("TOAST4"), Toast.LENGTH_SHORT).show();
                // Any earlier capture is deleted first, so a save that fails leaves no older image
                // at that path to be shared.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/preschool_Hscore.png");
                if (file.exists()) {
                    file.delete();
                }
                // The buttons are hidden before the capture so the shared image leaves them out,
                // and they are shown again once the chooser has been started.
                shareButton.setVisibility(View.GONE);
                resetButton.setVisibility(View.GONE);
                saveBitmap(captureView(findViewById(R.id.highscore_Layout)));
                shareScoreCard();
                shareButton.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highscore_view);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        listView = findViewById(R.id.highscorelist);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/vintage.ttf");
        titleText = findViewById(R.id.hscore_title);
        resetButton = findViewById(R.id.hscore_reset);
        shareButton = findViewById(R.id.hscore_share);
        shareButton.setDrawingCacheEnabled(true);
        titleText.setTypeface(typeface);
        shareButton.setTypeface(typeface);
        resetButton.setTypeface(typeface);
        resetButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        showPlayerInfo();
        showScores();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the list drop its reference to the adapter as the screen
        // closes.
        listView.setAdapter(null);
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled, by finishing; true is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
