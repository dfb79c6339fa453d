/*
 * Handles a tap in the shapes list by rotating the view, playing the click sound and opening
 * ConnectShapesActivity with the tapped position as "Shape" and the name at that position as
 * "Title".
 */
package com.pelmebex.preschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShapeItemClickListener implements AdapterView.OnItemClickListener {

	final ListShapesActivity activity;

	ShapeItemClickListener(ListShapesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.setAnimation(activity.rotateAnimation);
		activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
		
		Intent intent = new Intent(activity, ConnectShapesActivity.class);
		intent.putExtra("Shape", position);
		intent.putExtra("Title", activity.names[position]);
		activity.startActivity(intent);
	}
}
