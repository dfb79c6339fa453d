package com.pelmebex.preschool;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;

import java.util.HashMap;

public class SpeechHelper {
	public String text;
	public TextToSpeech tts;
	String pitch, rate, language;
	private final String utteranceKey = "speak";
	boolean ready;
	final UtteranceProgressListener progressListener;
	
	public SpeechHelper(){
		progressListener=new SpeechProgressListener(this);
	}

	@SuppressWarnings("deprecation")
	public void speakText(View target) {
		HashMap<String, String> ttsParams = new HashMap<String, String>();
		ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceKey);

		// QUEUE_FLUSH drops anything still queued or speaking. Every utterance uses the same id,
		// utteranceKey.
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, ttsParams);
	}

	public boolean init(Context context) {
		// A later init replaces the engine, so the one it replaces is shut down first.
		if (tts != null) tts.shutdown();
		tts = new TextToSpeech(context, new TtsInitListener(this, context));
		// TextToSpeech initializes asynchronously, so ready is read before the init listener has
		// been called.
		return ready;
	}

	@SuppressWarnings("deprecation")
	public void speakRepeatedly(View target) {
		boolean done = false;
		// Reissues speak until isSpeaking() reports true or the engine refuses the request. Each
		// pass flushes the previous request. An engine that refuses it (not bound yet, or shut
		// down) cannot start while this loop holds the UI thread.
		while (done == false) {
			HashMap<String, String> ttsParams = new HashMap<String, String>();
			ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
					utteranceKey);
			done = tts.speak(text, TextToSpeech.QUEUE_FLUSH, ttsParams) != TextToSpeech.SUCCESS
					|| tts.isSpeaking();
		}
	}
}
