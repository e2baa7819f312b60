// Stand-in for the billing library's purchase query task: answers with BillingClient.testPurchases.
package com.android.billingclient.api;

import app.callback.PurchaseQueryCallback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class PurchaseQueryTask implements Callable<Object> {
    public final BillingClient client;
    public final PurchaseQueryCallback callback;

    public PurchaseQueryTask(BillingClient client, PurchaseQueryCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Object call() {
        callback.onPurchasesLoaded(new ArrayList(BillingClient.testPurchases));
        return null;
    }
}
