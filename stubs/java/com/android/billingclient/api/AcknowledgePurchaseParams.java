// Stand-in for the billing library's AcknowledgePurchaseParams; purchaseToken is the purchase token.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String purchaseToken;
}
