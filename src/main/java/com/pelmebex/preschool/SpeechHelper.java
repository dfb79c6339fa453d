package com.pelmebex.preschool;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;

import java.util.HashMap;

// basic structure of a helper class
public class SpeechHelper {
	public String text;
	public TextToSpeech tts;
	String pendingText, pendingLabel, pendingUtterance;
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
		tts = new TextToSpeech(context, new TtsInitListener(this, context));
		// TextToSpeech initializes asynchronously, so ready is read before the init listener has
		// been called.
		return ready;
	}

	@SuppressWarnings("deprecation")
	public void speakRepeatedly(View target) {
		boolean finite = false;
		// Reissues speak until isSpeaking() reports true. Each pass flushes the previous request.
		while (finite == false) {
			HashMap<String, String> ttsParams = new HashMap<String, String>();
			ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
					utteranceKey);
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, ttsParams);

			finite = tts.isSpeaking();
		}
	}
}
