/*
 * Holds one row's image and label views, which ImageTextAdapter stores as the row's tag.
 */
package com.pelmebex.preschool;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
  ImageView image;
  TextView label;
}
