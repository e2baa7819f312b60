// Stand-in for the billing library's service connection (used only by branches the app never reaches).
package com.android.billingclient.api;

public class BillingServiceConnection {
    public BillingClient client;

    public void notifySetupFinished(BillingResult result) {
    }
}
