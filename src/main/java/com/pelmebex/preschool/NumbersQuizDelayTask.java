package com.pelmebex.preschool;

import android.view.View;

/**
 * Runs after a numbers-quiz answer: the next question, or the score page.
 */
class NumbersQuizDelayTask implements Runnable {

	final Numbers_Quiz quiz;
	final View view;


	NumbersQuizDelayTask(Numbers_Quiz quiz,View view) {
		this.quiz = quiz;
		this.view=view;
		

	}

	public void run() {
		// A screen closed during the wait takes no further step.
		if (quiz.isFinishing()) return;

		// Show the quiz score page after 5 questions
		if (Numbers_Quiz.answeredCount < 5) {
			quiz.setupQuestion();
			quiz.speaker.speakRepeatedly(view);			

		} else {
			quiz.openScore();
		}

	}

}
