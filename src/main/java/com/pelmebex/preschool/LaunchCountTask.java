/*
 * Adds one to the stored launch count, kept under "launch_count" in the private "apprater"
 * preferences, on AsyncTask's background thread. It uses the showLogo activity's application
 * context.
 */
package com.pelmebex.preschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

class LaunchCountTask extends AsyncTask<Void, Void, Void> {
	
	final showLogo logo;
	
	LaunchCountTask(showLogo logo){
		this.logo=logo;
	}

	protected Void incrementLaunchCount(Void... params) {
		Context context = logo.getApplicationContext();
		SharedPreferences preferences = context.getSharedPreferences(
				"apprater", Context.MODE_PRIVATE);
		// A missing key reads as 0, so the first run stores 1.
		long count = preferences.getLong("launch_count", 0) + 1;

		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("launch_count", count);
		Log.i("launch_count", count + "");
		// commit writes synchronously, which here happens off the UI thread.
		editor.commit();
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return incrementLaunchCount(params);
	}

}
