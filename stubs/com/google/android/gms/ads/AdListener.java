// Stand-in for the ad service's AdListener: the ad SDK is not to be had here.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the real AdListener also has callbacks such as onAdFailedToLoad and
 * onAdClosed.
 */
public abstract class AdListener {

	/** Called when an ad has loaded. Does nothing until overridden. */
	public void onAdLoaded() {
	}
}
