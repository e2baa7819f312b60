// Stand-in for the billing library's second client variant: the same client as c_2.
package g3;

import android.content.Context;

import app.callback.BillingUpdateHandler;

public class r_2 extends c_2 {
    public r_2(f8.e_2 pendingPurchases, Context context, BillingUpdateHandler listener, b_2 builder) {
        super(pendingPurchases, context, listener, builder);
    }

    public r_2(f8.e_2 pendingPurchases, Context context, b_2 builder) {
        super(pendingPurchases, context, builder);
    }
}
