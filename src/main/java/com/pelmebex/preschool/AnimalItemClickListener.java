/*
 * Handles a tap in the animal list: it animates the tapped view, plays the click sound, has the
 * speaker read the item, then opens Common_Learn with the item's category under the "Category"
 * extra.
 */
package com.pelmebex.preschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AnimalItemClickListener implements AdapterView.OnItemClickListener {

	final ListAnimals animals;

	AnimalItemClickListener(ListAnimals animals) {
		this.animals = animals;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.setAnimation(animals.rotateAnimation);
		animals.clickSoundPool.play(animals.clickSoundId, 1, 1, 0, 0, 1);

		// Item 3 is spoken by its label alone, while every other item gets the animals category
		// title appended after a space.
		if (position != 3) {
			animals.speaker.text = animals.labels[position] + " " + animals.textLookup.getCategoryTitle(ActivityCategory.ANIMALS);
		} else {
			animals.speaker.text = animals.labels[position];
		}

		animals.speaker.speakText(view);

		Intent intent = new Intent(animals, Common_Learn.class);
		intent.putExtra("Category", animals.categoryAt(position));
		animals.startActivity(intent);
	}
}
