package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request (an ad service, not served by any registry here); it carries
 * nothing.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
