/*
 * Fills a list with one row per category label, showing the label and its score side by side in a
 * font loaded from the app's assets.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class HighscoreListAdapter extends ArrayAdapter {
    private final Activity activity;
    private final String[] labels;
    private final String[] scores;
    Typeface typeface;

    public HighscoreListAdapter(Activity activity, String[] labels, String[] scores) {
        // The adapter's count comes from labels, so scores needs at least as many entries for
        // every position to resolve.
        super(activity, R.layout.highscore_list_item, labels);
        this.activity = activity;
        this.labels = labels;
        this.scores = scores;
        // The font is loaded once here and shared by every row.
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/vintage.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A new row is inflated on every call, and convertView is never reused.
        View row = layoutInflater.inflate(R.layout.highscore_list_item, parent, false);
        TextView categoryText = row.findViewById(R.id.highscore_cat);
        TextView scoreText = row.findViewById(R.id.highscore_score);
        categoryText.setTypeface(this.typeface);
        categoryText.setText(this.labels[position]);
        scoreText.setText(this.scores[position]);
        scoreText.setTypeface(this.typeface);
        return row;
    }
}
