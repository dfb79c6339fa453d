package com.pelmebex.preschool;

import android.view.View;

/**
 * While answeredCount is below totalQuestions, shows the next question and speaks it;
 * otherwise shows the result.
 */
class CommonQuizNextStep implements Runnable {

    final Common_Quiz quiz;
    final View view;

    CommonQuizNextStep(Common_Quiz quiz, View view) {
        this.quiz = quiz;
        this.view = view;
    }

    @Override
    public void run() {
        // A screen closed during the wait takes no further step.
        if (quiz.isFinishing()) return;
        // Both counters are static and shared by every Common_Quiz instance.
        if (Common_Quiz.answeredCount < Common_Quiz.totalQuestions) {
            quiz.nextQuestion();
            quiz.speechHelper.speakRepeatedly(view);
        } else {
            quiz.showScore();
        }
    }
}
