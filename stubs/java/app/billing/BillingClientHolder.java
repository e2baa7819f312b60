// Stand-in for the billing library's override-service holder (used only by branches the app never reaches).
package app.billing;

import app.api.ApiClient;

import com.google.android.gms.internal.play_billing.i_2;

public class BillingClientHolder {
    public i_2 overrideService;
    public int connectionState;
    public ApiClient logger;
}
