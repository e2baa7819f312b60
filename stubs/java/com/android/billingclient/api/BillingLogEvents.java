// Stand-in for the billing library's event factory (used only by branches the app never reaches).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.c3_2;
import com.google.android.gms.internal.play_billing.g3_2;

public class BillingLogEvents {
    public static int marker;

    public static c3_2 success(int event, g3_2 action) {
        return new c3_2();
    }
}
