/*
 * Shows a dialog listing the languages from the Langoptions array as radio buttons and saves the
 * matching Langvalues entry under the "Lang" preference. Each button's id is its index, so the
 * checked id selects the value directly. LanguageRadioListener saves on every change, and the OK
 * button saves once more and closes the dialog.
 */
package com.pelmebex.preschool;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class LanguageDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Because this field is static, one provider is created when the class loads and shared by all
     * dialogs.
     */
    static StringProvider strings = LabelProviderFactory.create();
    RadioGroup languageGroup;
    String[] optionNames;
    String[] optionValues;

    public LanguageDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        SharedPreferences.Editor editor = prefs.edit();
        switch (view.getId()) {
            case R.id.dialoglang_ok:
                if (editor != null) {
                    // With the first button checked at creation, the checked id is a valid index;
                    // the two arrays must line up position by position.
                    editor.putString("Lang", optionValues[languageGroup.getCheckedRadioButtonId()]);
                    editor.commit();
                    Log.i("Lang selection", optionValues[languageGroup.getCheckedRadioButtonId()]);
                }
                this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.langselect_dialog);
        Resources res = this.getContext().getResources();
        this.optionNames = res.getStringArray(R.array.Langoptions);
        this.optionValues = res.getStringArray(R.array.Langvalues);
        TextView title = findViewById(R.id.dialoglang_title);
        title.setText(strings.getTranslation("Select Language"));
        TextView message = findViewById(R.id.dialoglang_text);
        message.setText(strings.getTranslation("TOAST8"));
        message.setGravity(Gravity.LEFT);
        this.languageGroup = findViewById(R.id.dialoglang_radiogrp);
        for (int i = 0; i < optionNames.length; i++) {
            RadioButton rb = new RadioButton(this.getContext());
            rb.setText(optionNames[i]);
            // Ids 0, 1, 2 and so on match the array indices used when saving; for example,
            // checking the third button stores optionValues[2].
            rb.setId(i);
            if (i == 0) {
                rb.setChecked(true);
            }
            languageGroup.addView(rb);
        }
        // The listener is set after the buttons are added, so the default check of the first
        // button saves nothing.
        this.languageGroup.setOnCheckedChangeListener(new LanguageRadioListener(this));
        Button ok = findViewById(R.id.dialoglang_ok);
        ok.setOnClickListener(this);
    }
}
