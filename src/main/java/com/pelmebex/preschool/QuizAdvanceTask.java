package com.pelmebex.preschool;

import android.view.View;

/**
 * Moves the numbers quiz forward: the next question while answeredCount is below 5, otherwise the
 * result.
 */
class QuizAdvanceTask implements Runnable {

    final Numbers_Quiz quiz;
    final View view;

    QuizAdvanceTask(Numbers_Quiz quiz, View view) {
        this.quiz = quiz;
        this.view = view;
    }

    @Override
    public void run() {
        // A screen closed during the wait takes no further step.
        if (quiz.isFinishing()) return;
        // answeredCount is static, so every quiz instance shares it.
        if (Numbers_Quiz.answeredCount < 5) {
            quiz.setupQuestion();
            quiz.speaker.speakRepeatedly(view);
        } else {
            quiz.openScore();
        }
    }
}
