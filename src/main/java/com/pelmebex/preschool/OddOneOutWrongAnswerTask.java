package com.pelmebex.preschool;

import android.view.View;

/**
 * Runs three seconds after a wrong odd-one-out answer.
 */
class OddOneOutWrongAnswerTask implements Runnable {
	final OddOneOutActivity activity;
	final 	View view;

	OddOneOutWrongAnswerTask(OddOneOutActivity activity,View view) {
		this.activity = activity;
		this.view=view;
	}

	public void run() {
		// A screen closed during the wait takes no further step.
		if (activity.isFinishing()) return;

		// Show the next question, or the quiz score page after the last one
		if (OddOneOutActivity.questionNumber < OddOneOutActivity.totalQuestions) {

			activity.nextQuestion();
			activity.speaker.speakRepeatedly(view);

		} else {
			activity.showResults();
		}

	}

}
