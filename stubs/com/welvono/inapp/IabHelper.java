package com.welvono.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * STAND-IN for Google Play in-app billing, which can't run here. Setup always succeeds. Every
 * purchase answers unpaid (response 1, the user cancelled) unless a test's own call to
 * answerForTests sets another response: 0 paid, or 7 already owned.
 */
public class IabHelper {

	public static final int UNPAID = 1;
	private static int response = UNPAID;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the response every later purchase gets. */
	public static void answerForTests(int billingResponse) {
		response = billingResponse;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	/** Answers at once with the set response; the purchase always names the asked sku. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		String message = response == 0 ? "Success"
				: response == 7 ? "Item Already Owned" : "Not paid";
		listener.onIabPurchaseFinished(new IabResult(response, message), new Purchase(sku));
	}

	/** No billing activity is ever started, so no result is this helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
