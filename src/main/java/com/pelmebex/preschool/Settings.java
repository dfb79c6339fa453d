/*
 * Inflates the preference screen from R.xml.settings; each preference writes its value to the
 * default shared preferences under its own key.
 */
package com.pelmebex.preschool;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings over the default shared preferences: "Music", "Lang", "Pitch", "Rate", "Name" and
 * "Age", read by select, TtsInitListener and High_score.
 */
public class Settings extends PreferenceActivity {

	/**
	 * The resource-based addPreferencesFromResource call is deprecated, which is why the warning
	 * is suppressed here.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
