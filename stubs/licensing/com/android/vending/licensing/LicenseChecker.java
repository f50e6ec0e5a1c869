/*
 * Stand-in for the store's licence checker (stubs/licensing): the licence server can't be had
 * here, so every check is refused. Only the members that com.elmerix.WfmTabFull calls.
 */
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	public LicenseChecker(Context context, StrictPolicy policy, String encodedPublicKey) {
	}

	/**
	 * Always refuses: the callback's dontAllow() is called.
	 */
	public void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow();
	}

	public void onDestroy() {
	}
}
