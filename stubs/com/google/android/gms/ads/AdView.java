package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view (an ad service, not served by any registry here): an empty
 * frame that is inflated from the layouts like the real view and shows no ad.
 */
public class AdView extends FrameLayout {

	/**
	 * Unlike the SDK's view, which reads its ad size and unit id from attrs, this ignores them.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes the request and loads nothing. */
	public void loadAd(AdRequest request) {
	}
}
