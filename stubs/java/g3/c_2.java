// Stand-in for the billing library's client, answering on the main thread: it connects (OK),
// a product query returns each product asked for with one offer and a price, a purchase query
// returns testPurchases (empty unless a test fills it), a purchase flow reports "user cancelled"
// (or OK with testPurchases when a test filled it), an acknowledgement reports OK.
package g3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingOutcome;
import app.billing.ProductInfo;
import app.billing.ProductOffer;
import app.callback.BillingUpdateHandler;
import app.callback.SubscriptionQuery;
import app.purchase.AcknowledgeRequest;
import app.query.QueryResponse;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.c7_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class c_2 {
    /** Test hook: the purchases the store reports. Only tests add to it. */
    public static final List<Purchase> testPurchases = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BillingUpdateHandler purchasesListener;

    public c_2(f8.e_2 pendingPurchases, Context context, BillingUpdateHandler listener, b_2 builder) {
        purchasesListener = listener;
    }

    public c_2(f8.e_2 pendingPurchases, Context context, b_2 builder) {
        this(pendingPurchases, context, null, builder);
    }

    /** Starts the connection. */
    public void d(SubscriptionQuery listener) {
        handler.post(() -> listener.c(new e_2(0)));
    }

    /** Queries product details. */
    public void c(c3.g_2 params, BillingUpdateHandler listener) {
        List products = new ArrayList();
        for (Object entry : params.y) {
            String id = ((j_2) entry).a;
            String price = id.endsWith("12") ? "$14.99" : id.endsWith("6") ? "$8.99" : "$1.99";
            ArrayList offers = new ArrayList();
            offers.add(new ProductOffer("offer-" + id, Collections.singletonList(new g_2(price, 0))));
            products.add(new ProductInfo(id, new JSONObject(Collections.singletonMap("productId", id)), offers));
        }
        handler.post(() -> listener.onSubscriptionsLoaded(new BillingOutcome(0), new QueryResponse(products)));
    }

    /** Launches the purchase flow. */
    public e_2 b(Activity activity, c7_2 params) {
        List<Purchase> purchases = new ArrayList<>(testPurchases);
        if (purchasesListener != null) {
            handler.post(() -> purchasesListener.onPurchasesUpdated(
                    new BillingOutcome(purchases.isEmpty() ? 1 : 0), purchases.isEmpty() ? null : purchases));
        }
        return new e_2(0);
    }

    public void acknowledgePurchase(AcknowledgeRequest request, a_2 listener) {
        handler.post(() -> listener.a(new e_2(0)));
    }

    /** Runs a billing task on the handler's thread; it never times out here. */
    public static Future f(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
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

    public Handler l() {
        return handler;
    }

    public ExecutorService e() {
        return null;
    }

    public e_2 o() {
        return u_2.k;
    }

    public void z(int event, int kind, e_2 result) {
    }

    public void r(int event, e_2 result) {
    }

    public void s(int event) {
    }
}
