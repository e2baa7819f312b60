// Stand-in for the billing library's result constants: SERVICE_TIMEOUT is "service timeout".
package com.android.billingclient.api;

public class BillingResults {
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3);
}
