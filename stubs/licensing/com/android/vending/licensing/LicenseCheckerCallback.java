/*
 * Stand-in for the store's licence callback (stubs/licensing): what com.elmerix.WfmTabFull
 * implements to hear the answer of the licence check.
 */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {

	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);

	/**
	 * Errors of the application's own setup; the stand-in reports none.
	 */
	enum ApplicationErrorCode {
	}
}
