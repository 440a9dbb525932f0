package com.google.android.gms.ads;

/**
 * STAND-IN for the ad service's listener. It is never called: no ad is ever served.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
