// Stand-in for the ad service's AdRequest: the ad SDK is not to be had here. It carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	/**
	 * This Builder has no setters, unlike the real one, which takes keywords and extras.
	 */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
