// Stand-in for the billing library's AcknowledgePurchaseResponseListener (MainActivity
// implements it).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
