/*
 * Reacts to the advanced-mode switch on a Common_Quiz by showing or hiding a hint text and setting
 * the quiz's advancedMode and advancedGroups fields.
 */
package com.pelmebex.preschool;

import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Arrays;

class CommonQuizCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final Common_Quiz quiz;

    CommonQuizCheckedListener(Common_Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            quiz.advancedText.setText(quiz.localizer.getTranslation("TOAST2"));
            quiz.advancedText.setVisibility(View.VISIBLE);
            quiz.advancedMode = true;
            // Only the alphabet quiz gets letter groups, built from seven categories; for any
            // other category advancedGroups keeps whatever it held before.
            if (quiz.category == ActivityCategory.ALPHABETS) {
                ArrayList<ActivityCategory> selectedList = new ArrayList<>(Arrays.asList(
                        ActivityCategory.ANIMALS, ActivityCategory.FRUITS_AND_FLOWERS,
                        ActivityCategory.BODY_PARTS, ActivityCategory.VEGETABLES,
                        ActivityCategory.SHAPES, ActivityCategory.VEHICLES, ActivityCategory.BIRDS));
                quiz.advancedGroups = CategoryHelper.groupByLetter(selectedList, quiz.getApplicationContext());
            }
        } else {
            quiz.advancedText.setVisibility(View.GONE);
            quiz.advancedMode = false;
            // Clearing the groups on switch-off means each later switch-on builds them afresh.
            quiz.advancedGroups = null;
        }
    }
}
