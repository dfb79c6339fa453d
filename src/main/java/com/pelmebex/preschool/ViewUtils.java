/*
 * Walks a view tree depth-first, detaching each background drawable from its view and then
 * emptying every group that allows it.
 */
package com.pelmebex.preschool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Releases a view tree's drawables when a screen is destroyed or a part of it is done with.
 */
public class ViewUtils {

	/**
	 * Children are handled before their group is emptied, so every descendant is reached. Only
	 * backgrounds are detached.
	 */
	public static void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			// An AdapterView manages its own children and refuses removeAllViews.
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}
}
