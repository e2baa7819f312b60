// Stand-in for the billing library's override-service holder (used only by branches the app never reaches).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.i_2;

public class BillingOverrideServiceHolder {
    public i_2 overrideService;
    public int connectionState;
    public BillingLogger logger;
}
