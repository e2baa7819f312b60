// Stand-in for the billing library's event logger (used only by branches the app never reaches).
package com.android.billingclient.api;

public class BillingLogger {
    public Object logContext;

    public void logEvent(Object event, Object context) {
    }
}
