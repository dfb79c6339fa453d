/*
 * Shows the splash layout, then starts the launch-count task and the splash thread. The layout is
 * set first, so it is on screen while they run.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher splash: counts the launch in the background and hands over to the home screen through
 * SplashThread, which also closes this screen.
 */
public class showLogo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new LaunchCountTask(this).execute();
		new SplashThread(this).start();
	}
}
