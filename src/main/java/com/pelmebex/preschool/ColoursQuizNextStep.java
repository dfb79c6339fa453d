package com.pelmebex.preschool;

import android.view.View;

/**
 * While answeredCount is under QUESTIONS_NUMBER, shows the next question and speaks it;
 * otherwise shows the result.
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
        // A screen closed during the wait takes no further step.
        if (quiz.isFinishing()) return;
        // answeredCount is static, so every quiz instance shares the same count.
        if (Colours_Quiz.answeredCount < Colours_Quiz.QUESTIONS_NUMBER) {
            quiz.nextQuestion();
            quiz.speechPlayer.speakRepeatedly(view);
        } else {
            quiz.showScore();
        }
    }
}
