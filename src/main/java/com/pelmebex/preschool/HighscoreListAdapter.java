package com.pelmebex.preschool;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows one row per label, pairing labels[i] with scores[i] in the same font.
 */
public class HighscoreListAdapter extends ArrayAdapter {
    private final Activity activity;
    private final String[] labels;
    private final String[] scores;
    Typeface typeface;

    public HighscoreListAdapter(Activity activity, String[] labels, String[] scores) {
        // The row count comes from labels, so scores must have at least as many entries or getView
        // throws.
        super(activity, R.layout.highscore_list_item, labels);
        this.activity = activity;
        this.labels = labels;
        this.scores = scores;
        // The font is loaded once here and shared by every row.
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/vintage.ttf");
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view2 = layoutInflater.inflate(R.layout.highscore_list_item, viewGroup, false);
        TextView textView = view2.findViewById(R.id.highscore_cat);
        TextView textView2 = view2.findViewById(R.id.highscore_score);
        textView.setTypeface(this.typeface);
        textView.setText(this.labels[i]);
        textView2.setText(this.scores[i]);
        textView2.setTypeface(this.typeface);
        return view2;
    }
}
