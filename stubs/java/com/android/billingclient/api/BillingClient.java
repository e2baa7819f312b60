// Stand-in for the billing library's BillingClient, answering on the main thread: it connects (OK),
// a product query returns each product asked for with one offer and a price, a purchase query
// returns testPurchases (empty unless a test fills it), a purchase flow reports "user cancelled"
// (or OK with testPurchases when a test filled it), an acknowledgement reports OK.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callback.BillingUpdateHandler;
import app.callback.SubscriptionQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class BillingClient {
    /** Test hook: the purchases the store reports. Only tests add to it. */
    public static final List<Purchase> testPurchases = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BillingUpdateHandler purchasesListener;

    public BillingClient(PendingPurchasesParams pendingPurchases, Context context, BillingUpdateHandler listener, Builder builder) {
        purchasesListener = listener;
    }

    public BillingClient(PendingPurchasesParams pendingPurchases, Context context, Builder builder) {
        this(pendingPurchases, context, null, builder);
    }

    /** Starts the connection. */
    public void startConnection(SubscriptionQuery listener) {
        // Reports OK on the main thread without binding any service, while the library connects to
        // the store and can report failure.
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(0)));
    }

    /** Queries product details. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, BillingUpdateHandler listener) {
        List products = new ArrayList();
        for (Object entry : params.productList) {
            String id = ((QueryProductDetailsParams.Product) entry).productId;
            // Prices come from the id's ending, not from a store: an id ending in 12 gives $14.99,
            // one ending in 6 gives $8.99, and any other gives $1.99.
            String price = id.endsWith("12") ? "$14.99" : id.endsWith("6") ? "$8.99" : "$1.99";
            ArrayList offers = new ArrayList();
            offers.add(new ProductDetails.SubscriptionOfferDetails("offer-" + id, Collections.singletonList(new ProductDetails.PricingPhase(price, 0))));
            products.add(new ProductDetails(id, new JSONObject(Collections.singletonMap("productId", id)), offers));
        }
        handler.post(() -> listener.onSubscriptionsLoaded(new BillingResult(0), new QueryProductDetailsResult(products)));
    }

    /** Launches the purchase flow. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> purchases = new ArrayList<>(testPurchases);
        if (purchasesListener != null) {
            // No purchase screen appears. The listener gets code 1 with null when testPurchases is
            // empty, or else code 0 with a copy of it.
            handler.post(() -> purchasesListener.onPurchasesUpdated(
                    new BillingResult(purchases.isEmpty() ? 1 : 0), purchases.isEmpty() ? null : purchases));
        }
        return new BillingResult(0);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams request, AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    /** Runs a billing task on the handler's thread; it never times out here. */
    public static Future runTask(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        CompletableFuture<Object> future = new CompletableFuture<>();
        handler.post(() -> {
            try {
                future.complete(task.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return future;
    }

    public Handler getHandler() {
        return handler;
    }

    public ExecutorService getExecutor() {
        return null;
    }

    public BillingResult failureResult() {
        return BillingResults.SERVICE_TIMEOUT;
    }

    public void logOperationFailure(int event, int kind, BillingResult result) {
    }

    public void logFailure(int event, BillingResult result) {
    }

    public void setConnectionState(int state) {
    }

    // Stand-in for BillingClient.Builder: purchasesUpdatedListener is the purchases listener,
    // pendingPurchasesParams the pending purchases setting.
    public static class Builder {
        public Object pendingPurchasesParams;
        public Object purchasesUpdatedListener;

        public Builder(Context context) {
        }
    }
}
