/*
 * Shows a grid of nine colour buttons and one label; pressing a button puts that colour's
 * translated name in the label, paints the label's background in that colour and turns its text
 * black. Every click, including one on the label itself, hands the label's current text to the
 * SpeechHelper and speaks it, and the label starts out showing the translated COLOURS title. A
 * menu item opens the colours quiz with the COLORS category and closes this screen, and the up
 * button finishes it. Text-to-speech is shut down in onPause, onStop and onDestroy and set up
 * again in onResume and onRestart.
 */
package com.pelmebex.preschool;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class Colours extends Activity implements View.OnClickListener {
    TextView colorText;
    ImageButton redButton, greenButton, blueButton, yellowButton,
            purpleButton, pinkButton, whiteButton, orangeButton, grayButton;
    SpeechHelper speaker;

    private void initViews() {
        redButton = findViewById(R.id.color_red);
        greenButton = findViewById(R.id.color_green);
        blueButton = findViewById(R.id.color_blue);
        yellowButton = findViewById(R.id.color_yellow);
        grayButton = findViewById(R.id.color_gray);
        purpleButton = findViewById(R.id.color_purple);
        pinkButton = findViewById(R.id.color_pink);
        whiteButton = findViewById(R.id.color_white);
        orangeButton = findViewById(R.id.color_orange);
        colorText = findViewById(R.id.tvcolor);
        redButton.setOnClickListener(this);
        greenButton.setOnClickListener(this);
        blueButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        grayButton.setOnClickListener(this);
        purpleButton.setOnClickListener(this);
        pinkButton.setOnClickListener(this);
        whiteButton.setOnClickListener(this);
        orangeButton.setOnClickListener(this);
        // The label is clickable too; a tap on it repeats whatever text it shows without changing
        // its colours.
        colorText.setOnClickListener(this);
        StringProvider translator = LabelProviderFactory.create();
        colorText.setText(translator.getTranslation("COLOURS"));
        speaker = new SpeechHelper();
        speaker.init(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        StringProvider translator = LabelProviderFactory.create();
        switch (v.getId()) {
            case R.id.color_red:
                colorText.setText(translator.getColourName(Colour.RED));
                // parseColor reads #RRGGBB strings as opaque colours; the white branch uses the
                // Color.WHITE constant instead.
                colorText.setBackgroundColor(Color.parseColor("#FF0000"));
                break;
            case R.id.color_green:
                colorText.setText(translator.getColourName(Colour.GREEN));
                colorText.setBackgroundColor(Color.parseColor("#008000"));
                break;
            case R.id.color_blue:
                colorText.setText(translator.getColourName(Colour.BLUE));
                colorText.setBackgroundColor(Color.parseColor("#0000FF"));
                break;
            case R.id.color_yellow:
                colorText.setText(translator.getColourName(Colour.YELLOW));
                colorText.setBackgroundColor(Color.parseColor("#FFFF00"));
                break;
            case R.id.color_gray:
                colorText.setText(translator.getColourName(Colour.GREY));
                colorText.setBackgroundColor(Color.parseColor("#808080"));
                break;
            case R.id.color_purple:
                colorText.setText(translator.getColourName(Colour.PURPLE));
                colorText.setBackgroundColor(Color.parseColor("#800080"));
                break;
            case R.id.color_pink:
                colorText.setText(translator.getColourName(Colour.PINK));
                colorText.setBackgroundColor(Color.parseColor("#FFC0CB"));
                break;
            case R.id.color_white:
                colorText.setText(translator.getColourName(Colour.WHITE));
                colorText.setBackgroundColor(Color.WHITE);
                break;
            case R.id.color_orange:
                colorText.setText(translator.getColourName(Colour.ORANGE));
                colorText.setBackgroundColor(Color.parseColor("#FFA500"));
                break;
            default:
                break;
        }
        // Only a tap on the label leaves its text colour unchanged; every other click, including a
        // view that no case matches, sets it to black.
        if (v.getId() != R.id.tvcolor) {
            colorText.setTextColor(Color.BLACK);
        }
        // Read after the switch, so it picks up the new colour name, or the unchanged text when
        // the label or an unmatched view was clicked.
        speaker.text = colorText.getText().toString();
        speaker.speakText(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colors_learn);
        ActionBar ab = getActionBar();
        // getActionBar returns null when the window has no action bar, so the up arrow is enabled
        // only when one exists.
        if (ab != null) ab.setDisplayHomeAsUpEnabled(true);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        // Adds the take-quiz item, which onMenuItemSelected handles.
        inflater.inflate(R.menu.takequiz_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speaker.tts.stop();
        speaker.tts.shutdown();
        redButton.setBackground(null);
        greenButton.setBackground(null);
        blueButton.setBackground(null);
        yellowButton.setBackground(null);
        grayButton.setBackground(null);
        purpleButton.setBackground(null);
        pinkButton.setBackground(null);
        whiteButton.setBackground(null);
        orangeButton.setBackground(null);
        colorText.setBackground(null);
        ViewUtils.unbindDrawables(findViewById(R.id.layout_colors));
        System.gc();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_takequiz:
                // Opens the colours quiz, passing COLORS under the "Category" key, and finishes so
                // that back from the quiz does not return here.
                Intent quizIntent = new Intent(this, Colours_Quiz.class);
                quizIntent.putExtra("Category", ActivityCategory.COLORS);
                startActivity(quizIntent);
                this.finish();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handles only the up button, yet returns true for every item.
            case android.R.id.home:
                this.finish();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same stop-and-shutdown pair as onStop; onResume runs init again to get a working engine.
        speaker.tts.stop();
        speaker.tts.shutdown();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume follows a restart and calls init too, so init runs twice on that path.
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
