/*
 * Handles a tap in the quiz list: it maps the position to a category, animates the view, plays the
 * click sound and speaks the title followed by "Quiz". It then opens the numbers, colours or
 * common quiz screen with the category under "Category".
 */
package com.pelmebex.preschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class QuizItemClickListener implements AdapterView.OnItemClickListener {

	final ListQuiz quiz;

	QuizItemClickListener(ListQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The quiz list skips the category at index 6
		ActivityCategory categoryType;
		// Positions 0 to 5 map straight to category indexes and later ones shift up by one, so
		// position 6 opens index 7.
		if (position <= 5) {
			categoryType = CategoryUtils.fromIndex(position);
		} else {
			categoryType = CategoryUtils.fromIndex(position + 1);
		}

		view.setAnimation(quiz.fadeAnimation);
		quiz.soundPool.play(quiz.clickSoundId, 1, 1, 0, 0, 1);

		quiz.speaker.text = quiz.titles[position] + " " + "Quiz";

		quiz.speaker.speakText(view);

		Intent intent = null;
		if (categoryType == ActivityCategory.NUMBERS) {
			intent = new Intent(quiz, Numbers_Quiz.class);
		} else if (categoryType == ActivityCategory.COLORS) {
			intent = new Intent(quiz, Colours_Quiz.class);
		} else {
			intent = new Intent(quiz, Common_Quiz.class);
		}
		intent.putExtra("Category", categoryType);
		quiz.startActivity(intent);
	}
}
