/*
 * Lets the user type feedback and hands it to an e-mail app through an ACTION_SEND intent. The
 * intent carries a fixed recipient and a subject that ends with the translated language code.
 * Blank input shows a toast instead of sending. Each click plays a click sound from a pool that
 * onDestroy releases.
 */
package com.pelmebex.preschool;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SendFeedback extends Activity implements View.OnClickListener {

	Button sendButton;
	EditText feedbackInput;
	static final String[] recipients = { "feedback@app.example" };
	static final String SUBJECT_BASE = "Feedback for Preschool Android app";
	/**
	 * Static, and rewritten in setUpViews with the translated LANG suffix, so it holds only the
	 * base text until this screen is first set up.
	 */
	static String subject = SUBJECT_BASE;
	String feedbackText;
	SoundPool clickSoundPool;
	int clickSoundId;
	StringProvider translator = LabelProviderFactory.create();

	private void setUpViews() {

		feedbackInput = findViewById(R.id.feedback_emailbody);
		sendButton = findViewById(R.id.feedback_send);
		sendButton.setOnClickListener(this);

		clickSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = clickSoundPool.load(this, R.raw.click, 1);
		// Rebuilt from the base each time, so repeated setups don't stack suffixes.
		subject = SUBJECT_BASE + "-" + translator.getTranslation("LANG");

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {

		// The sound plays on any click, even when the input is then rejected.
		clickSoundPool.play(clickSoundId, 1, 1, 0, 0, 1);

		switch (v.getId()) {
		case R.id.feedback_send:
			feedbackText = feedbackInput.getText().toString();
			// trim makes text made only of whitespace count as empty.
			if (feedbackText.trim().isEmpty()) {
				Toast.makeText(getApplicationContext(),
						"Please,Enter your feedback", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent email = new Intent(Intent.ACTION_SEND);
				// Put recipient
				email.putExtra(Intent.EXTRA_EMAIL, recipients);
				// Put subject
				email.putExtra(Intent.EXTRA_SUBJECT, subject);
				// Set type
				email.setType("plain/text");
				// Add message for email
				email.putExtra(Intent.EXTRA_TEXT, feedbackText);
				// Hand the e-mail over to a mail app
				startActivity(email);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		setUpViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the click pool and drops the layout's drawables.
		clickSoundPool.release();
		ViewUtils.unbindDrawables(findViewById(R.id.layout_feedback));
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up/home finishes the screen; every item returns true.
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
