package com.pelmebex.preschool;

import android.view.View;

/**
 * While questionNumber is under five, shows the next question and animates view; otherwise shows
 * the result.
 */
class ColoursQuizNextStep implements Runnable {

    final Colours_Quiz quiz;
    final View view;

    ColoursQuizNextStep(Colours_Quiz quiz, View view) {
        this.quiz = quiz;
        this.view = view;
    }

    @Override
    public void run() {
        // questionNumber is static, so every quiz instance shares the same count.
        if (Colours_Quiz.questionNumber < 5) {
            quiz.showNextQuestion();
            quiz.viewAnimator.animate(view);
        } else {
            quiz.showResult();
        }
    }
}
