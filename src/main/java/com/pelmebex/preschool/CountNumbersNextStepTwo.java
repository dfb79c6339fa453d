package com.pelmebex.preschool;

import android.view.View;

/**
 * While questionNumber is below totalQuestions, shows the next question and animates view;
 * otherwise shows the result.
 */
class CountNumbersNextStepTwo implements Runnable {

    final CountNumbersActivity activity;
    final View view;

    CountNumbersNextStepTwo(CountNumbersActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // questionNumber and totalQuestions are static fields shared by every CountNumbersActivity
        // instance.
        if (CountNumbersActivity.questionNumber < CountNumbersActivity.totalQuestions) {
            activity.showNextQuestion();
            activity.viewAnimator.animate(view);
        } else {
            activity.showResult();
        }
    }
}
