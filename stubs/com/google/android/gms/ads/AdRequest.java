package com.google.android.gms.ads;

/**
 * STAND-IN for the ad service's request. It carries nothing: no ad is ever served.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
