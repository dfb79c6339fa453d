/*
 * Fills a list with one row per label, each pairing an upper-cased label in the asset font with
 * the image resource at the same position.
 */
package com.pelmebex.preschool;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class LearnListAdapter extends ArrayAdapter {
    private final Activity activity;
    private final String[] labels;
    private final Integer[] images;

    public LearnListAdapter(Activity activity, String[] labels, Integer[] images) {
        // The count comes from labels, so images needs an entry for every label position.
        super(activity, R.layout.learn_list_item, labels);
        this.activity = activity;
        this.labels = labels;
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Every call inflates a fresh row; convertView is not reused.
        View listItem = layoutInflater.inflate(R.layout.learn_list_item, parent, false);
        // The font is read from assets for every row built, not once per adapter.
        Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/vintage.ttf");
        TextView title = listItem.findViewById(R.id.txt);
        ImageView imageView = listItem.findViewById(R.id.img);
        title.setText(this.labels[position].toUpperCase());
        title.setTypeface(typeface);
        imageView.setImageResource(this.images[position]);
        return listItem;
    }
}
