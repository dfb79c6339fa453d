/*
 * Logs the progress of utterances under the TTS tag and does nothing else. onStart logs the
 * owner's current text, while onDone and onError log the utterance id they receive.
 */
package com.pelmebex.preschool;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

/**
 * Progress of the utterances that owner speaks; TtsInitListener attaches it to owner.tts.
 */
class SpeechProgressListener extends UtteranceProgressListener {

	final SpeechHelper owner;

	SpeechProgressListener(SpeechHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onStart(String utteranceId) {
		Log.i("TTS", "start " + owner.text);
	}

	@Override
	public void onDone(String utteranceId) {
		Log.i("TTS", "done " + utteranceId);
	}

	@Override
	public void onError(String utteranceId) {
		Log.e("TTS", "error " + utteranceId);
	}
}
