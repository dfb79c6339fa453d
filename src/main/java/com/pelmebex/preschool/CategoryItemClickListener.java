/*
 * Handles a tap in the category list by playing the click sound, sliding the view, speaking the
 * title and starting a screen chosen by the category at that position. Alphabets, numbers and
 * colours look up an activity class from the package name plus the name at the same position in
 * CategoryUtils.getNames(). Animals open ListAnimals, and all other categories open Common_Learn.
 * Whichever screen opens receives the category under the "Category" extra.
 */
package com.pelmebex.preschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final ListCategory category;

	CategoryItemClickListener(ListCategory category) {
		this.category = category;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		category.soundPool.play(category.clickSoundId, 1, 1, 0, 0, 1);
		view.setAnimation(category.slideAnimation);

		// The list position doubles as the category index, so titles, names and categories must
		// share one order.
		ActivityCategory categoryType = CategoryUtils.fromIndex(position);

		category.speaker.text = category.titles[position];
		category.speaker.speakText(view);

		Intent intent = null;

		// These categories have their own activity, looked up by class name
		if (categoryType == ActivityCategory.ALPHABETS
				| categoryType == ActivityCategory.NUMBERS
				| categoryType == ActivityCategory.COLORS) {
			Class<?> otherActivity = null;
			try {
				otherActivity = Class
						.forName("com.pelmebex.preschool"
								+ "." + CategoryUtils.getNames()[position]);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			intent = new Intent(category, otherActivity);
		} else if (categoryType == ActivityCategory.ANIMALS) {
			intent = new Intent(category, ListAnimals.class);
		} else {
			intent = new Intent(category, Common_Learn.class);
		}

		intent.putExtra("Category", categoryType);
		category.startActivity(intent);

	}
}
