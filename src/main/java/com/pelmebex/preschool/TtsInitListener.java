/*
 * Finishes text-to-speech setup for a SpeechHelper once the engine reports in. It copies the saved
 * pitch, rate and language codes onto the helper, applies them to the engine, attaches the
 * helper's progress listener and sets ready.
 */
package com.pelmebex.preschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {

    final SpeechHelper owner;
    final Context context;

    TtsInitListener(SpeechHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onInit(int status) {
        // The settings are read even when initialisation fails, so the helper's fields are filled
        // whatever the status.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The saved "Pitch", "Rate" and "Lang" choices; defaults are used when nothing is saved.
        owner.pitch = prefs.getString("Pitch", "2");
        owner.rate = prefs.getString("Rate", "2");
        owner.language = prefs.getString("Lang", "1");
        Log.i("LangTTS", owner.language);

        if (status != TextToSpeech.ERROR) {
            int result = 0;
            // Codes "1" to "4" select US, UK, Indian and Australian English. Any other code skips
            // setLanguage and leaves result at 0, which matches neither error value.
            switch (owner.language) {
                case "1":
                    result = owner.tts.setLanguage(Locale.US);
                    break;
                case "2":
                    result = owner.tts.setLanguage(Locale.UK);
                    break;
                case "3":
                    result = owner.tts.setLanguage(new Locale("en", "IN"));
                    break;
                case "4":
                    result = owner.tts.setLanguage(new Locale("en", "AU"));
                    break;
            }

            // A missing or unsupported language is only logged; setup continues and ready still
            // becomes true.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("locale Tts Error", "" + result);
            }

            // Apply pitch setting
            if (owner.pitch.contentEquals("2")) {
                // The default pitch code "2" gives 1.5, "1" gives 1.0, and any other code gives
                // 2.0.
                owner.tts.setPitch(1.5f);
            } else if (owner.pitch.contentEquals("1")) {
                owner.tts.setPitch(1.0f);
            } else {
                owner.tts.setPitch(2.0f);
            }

            // Apply rate setting
            if (owner.rate.contentEquals("2")) {
                // Likewise, rate "2" gives 0.75, "1" gives 0.5, and any other code gives normal
                // speed 1.0.
                owner.tts.setSpeechRate(0.75f);
            } else if (owner.rate.contentEquals("1")) {
                owner.tts.setSpeechRate(0.5f);
            } else {
                owner.tts.setSpeechRate(1.0f);
            }

            owner.tts.setOnUtteranceProgressListener(owner.progressListener);
            // ready is set last, after the progress listener is attached.
            owner.ready = true;
        } else {
            owner.ready = false;
            Log.e("TTS", "Initialization failed");
        }
    }
}
