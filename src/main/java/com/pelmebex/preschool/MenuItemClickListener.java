/*
 * Handles taps on the activities menu: the tapped row gets the menu's rotate animation, a click
 * sound plays, and the position picks which activity to start.
 */
package com.pelmebex.preschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final ListActivities activities;

    MenuItemClickListener(ListActivities activities) {
        this.activities = activities;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        view.setAnimation(this.activities.rotateAnimation);
        // Plays the loaded click at full left and right volume, with priority 0, no loop and
        // normal speed.
        this.activities.clickSoundPool.play(this.activities.clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);

        Intent intent = null;
        // Only positions 0 to 4 have a target, and the alphabet matching screen also gets the
        // extra "ABC" set to 0.
        switch (position) {
            case 0:
                intent = new Intent(this.activities, Connect_abc.class);
                intent.putExtra("ABC", 0);
                break;
            case 1:
                intent = new Intent(this.activities, Connect_Numbers.class);
                break;
            case 2:
                intent = new Intent(this.activities, ListShapesActivity.class);
                break;
            case 3:
                intent = new Intent(this.activities, CountNumbersActivity.class);
                break;
            case 4:
                intent = new Intent(this.activities, OddOneOutActivity.class);
                break;
        }
        this.activities.startActivity(intent);
    }
}
