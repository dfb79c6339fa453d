package com.pelmebex.preschool;

import android.view.View;

/**
 * While questionCount is below totalQuestions, shows the next question and speaks it;
 * otherwise shows the result.
 */
class CountNumbersNextStep implements Runnable {

    final CountNumbersActivity activity;
    final View view;

    CountNumbersNextStep(CountNumbersActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // A screen closed during the wait takes no further step.
        if (activity.isFinishing()) return;
        // questionCount and totalQuestions are static fields shared by every CountNumbersActivity
        // instance.
        if (CountNumbersActivity.questionCount < CountNumbersActivity.totalQuestions) {
            activity.nextQuestion();
            activity.speaker.speakRepeatedly(view);
        } else {
            activity.openScore();
        }
    }
}
