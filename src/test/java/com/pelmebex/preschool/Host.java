/*
 * Base for every test class: it runs under Robolectric with the SpeakingTts shadow and gives each
 * media source known timing. launch goes through the real launcher intent, start builds any
 * activity an intent names, and next follows the last intent a screen started.
 */
package com.pelmebex.preschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's part for the start and the tests: speech that reports init and speaking, a media
 * player that knows its media, and starting screens the way the system does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeakingTts.class)
public abstract class Host {

	/**
	 * Without media info, ShadowMediaPlayer fails on setDataSource; here every source reports a
	 * 1000 ms duration and no preparation delay.
	 */
	@Before
	public void knowMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher and returns the screen it hands over to. */
	static Activity launch() throws Exception {
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity splash = start(launcher);
		// The splash hands over from another thread, so this waits in real time, up to ten seconds
		// in 50 ms naps, idling the main looper so queued work runs. If nothing has started by
		// then, next throws.
		long end = System.currentTimeMillis() + 10000;
		while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return next(splash);
	}

	/** Creates, starts and resumes the activity that an intent names. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs what the screen queued on the main looper during setup before the caller inspects
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the screen that from asked for last. */
	static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
		}
		return start(intent);
	}
}
