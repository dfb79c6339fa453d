/*
 * Replaces TextToSpeech's shadow in the host tests. After normal construction it posts
 * onInit(SUCCESS) to the main looper, and it reports speaking while the last spoken text is set
 * and the engine is not stopped.
 */
package com.pelmebex.preschool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The host's speech engine: Robolectric's own never reports init or speaking. */
@Implements(TextToSpeech.class)
public class SpeakingTts extends ShadowTextToSpeech {

	@Implementation
	protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine,
			String packageName, boolean useFallback) {
		super.__constructor__(context, listener, engine, packageName, useFallback);
		if (listener != null) {
			// Because the callback is posted rather than called, it runs only when the looper
			// runs, after the constructor has returned to its caller.
			new Handler(Looper.getMainLooper()).post(() -> listener.onInit(TextToSpeech.SUCCESS));
		}
	}

	@Implementation
	protected boolean isSpeaking() {
		return !isStopped() && getLastSpokenText() != null;
	}
}
