/*
 * Stand-in for the store's strict licence policy (stubs/licensing): handed to LicenseChecker,
 * which refuses every check anyway.
 */
package com.android.vending.licensing;

public class StrictPolicy {
}
