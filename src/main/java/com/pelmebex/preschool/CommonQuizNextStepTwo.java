package com.pelmebex.preschool;

import android.view.View;

/**
 * While answeredCount is below totalQuestions, shows the next question and speaks it;
 * otherwise shows the result.
 */
class CommonQuizNextStepTwo implements Runnable {

    final Common_Quiz quiz;
    final View view;

    CommonQuizNextStepTwo(Common_Quiz quiz, View view) {
        this.quiz = quiz;
        this.view = view;
    }

    @Override
    public void run() {
        // A screen closed during the wait takes no further step.
        if (quiz.isFinishing()) return;
        // Both counters are static, so the limit can differ from one quiz run to the next.
        if (Common_Quiz.answeredCount < Common_Quiz.totalQuestions) {
            quiz.nextQuestion();
            quiz.speechHelper.speakRepeatedly(view);
        } else {
            quiz.showScore();
        }
    }
}
