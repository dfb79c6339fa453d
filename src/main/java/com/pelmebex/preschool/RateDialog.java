/*
 * Shows a dialog asking the user to rate the app, with rate, remind-later and no-thanks buttons
 * whose texts come from the translator. Rate and no-thanks write to the private "apprater"
 * preferences; remind-later changes nothing there.
 */
package com.pelmebex.preschool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class RateDialog extends Dialog implements android.view.View.OnClickListener {

	private String appName = "App Name";
	static StringProvider translator = LabelProviderFactory.create();
	private String packageName = "";

	public RateDialog(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {

		SharedPreferences prefs = getContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		switch (v.getId()) {
		// Rate us
		case R.id.dialograte_rate: {
			// Opens the store page for this app's package, which onCreate fills in before any
			// listener is attached, then sets dontshowagain to true.
			getContext().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + packageName)));
			if (editor != null) {
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
			dismiss();
			break;
		}
		// Remind later
		case R.id.dialograte_remind: {
			// Only closes the dialog; no preference is written.
			dismiss();
			break;
		}
		// No thanks
		case R.id.dialograte_nothanks: {
			if (editor != null) {				
				// Resets date_firstlaunch to the current time rather than setting dontshowagain.
				editor.putLong("date_firstlaunch", System.currentTimeMillis());
				editor.commit();
			}
			dismiss();
			break;

		}
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apprating_dialog);

		appName = translator.getTranslation("APPNAME");

		((TextView) findViewById(R.id.dialograte_title)).setText((translator.getTranslation("RATE") + " " + appName));
		TextView rateText = findViewById(R.id.dialograte_text);
		
		rateText.setText(translator.getTranslation("TOAST7"));
		rateText.setGravity(Gravity.LEFT);
		Button rateButton = findViewById(R.id.dialograte_rate);
		rateButton.setText(translator.getTranslation("RATE") + " " + appName);
		Button remindButton = findViewById(R.id.dialograte_remind);
		remindButton.setText(translator.getTranslation("REMIND"));
		Button noThanksButton = findViewById(R.id.dialograte_nothanks);
		noThanksButton.setText(translator.getTranslation("NOTHANKS"));
		// Read here so the rate click has the package name before the listeners below are
		// attached.
		packageName = getContext().getPackageName();
		appName = translator.getTranslation("APPNAME");

		rateButton.setOnClickListener(this);
		remindButton.setOnClickListener(this);
		noThanksButton.setOnClickListener(this);
	}

}
