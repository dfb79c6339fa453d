/*
 * Saves the checked language's value under "Lang" each time the dialog's selection changes, so the
 * choice is stored even without pressing OK.
 */
package com.pelmebex.preschool;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener {

    final LanguageDialog dialog;

    LanguageRadioListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.dialog.getContext());
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            // The id read from the group equals checkedId and serves as the index into
            // optionValues.
            editor.putString("Lang", this.dialog.optionValues[this.dialog.languageGroup.getCheckedRadioButtonId()]);
            editor.commit();
        }
    }
}
