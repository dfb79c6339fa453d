/*
 * Supplies rows that pair an image resource with a label drawn in a font loaded from assets.
 * getCount follows labels, so images must have at least as many entries. getView inflates a fresh
 * row on every call and stores a ViewHolder as the row's tag.
 */
package com.pelmebex.preschool;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ImageTextAdapter extends BaseAdapter {
  private Context context;
  private int layoutResId;
  int[] images;
  String[] labels;
  /**
   * This field is static, so each new adapter overwrites the inflater that all instances share.
   */
  private static LayoutInflater inflater=null;
  Typeface tf;

  public ImageTextAdapter(Context con, int rId, int[] images, String[] labels) {
    layoutResId = rId;
    context = con;
    this.images = images;
    this.labels = labels;
    inflater = (LayoutInflater)context.
      getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The font is loaded once per adapter, not once per row.
    tf = Typeface.createFromAsset(context.getAssets(),
      "fonts/vintage.ttf");
  }

  @Override
  public int getCount() {
    return labels.length;
  }

  @Override
  public Object getItem(int position) {
    // Returns the position itself rather than any data.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View vConvert, ViewGroup parent) {
    ViewHolder holder = new ViewHolder();
    // vConvert is never reused, so each call inflates a new view.
    View view = inflater.inflate(layoutResId, parent,  false);
    holder.image = view.findViewById(R.id.qlist_image);
    holder.label = view.findViewById(R.id.qlist_text);

    holder.label.setText(labels[position]);
    holder.label.setTypeface(tf);
    holder.image.setImageResource(images[position]);

    view.setTag(holder);
    return view;
  }

}
