package com.pelmebex.preschool;

import android.content.Intent;

//'Thread' to control display duration of splash screen
class SplashThread extends Thread {
	
	final showLogo logo;
	
	SplashThread(showLogo logo){
		this.logo=logo;
	}

	@Override
	public void run() {
		// finish() sits in finally, so the splash closes even when an interrupted sleep skips
		// starting the next screen.
		try {
			// Display it for n milliseconds
			sleep(1000);

			Intent intent = new Intent(logo, select.class);
			logo.startActivity(intent);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			logo.finish();
		}
	}
}
