// Stand-in for the billing library's PendingPurchasesParams (carries nothing).
package com.android.billingclient.api;

public class PendingPurchasesParams {
    public PendingPurchasesParams(int kind) {
    }
}
