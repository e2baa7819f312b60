// Stand-in for the billing library's purchase query task: answers with c_2.testPurchases.
package b4;

import app.callback.PurchaseQueryCallback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class g_2 implements Callable<Object> {
    public final g3.c_2 client;
    public final PurchaseQueryCallback callback;

    public g_2(g3.c_2 client, PurchaseQueryCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Object call() {
        callback.a(new ArrayList(g3.c_2.testPurchases));
        return null;
    }
}
