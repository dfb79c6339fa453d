package com.pelmebex.preschool;

import android.view.View;

/**
 * Runs one second after a correct odd-one-out answer.
 */
class OddOneOutRightAnswerTask implements Runnable {

	final OddOneOutActivity activity;
	final 	View view;

	OddOneOutRightAnswerTask(OddOneOutActivity activity,View view) {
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
