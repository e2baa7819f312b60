// Stand-in for the consent SDK's consent information: an update succeeds at once, consent is
// "not required" (status 1) and no form is available (c.c holds null).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

public class y2_2 {
    public final FormSlot c = new FormSlot();

    public int a() {
        return 1;
    }

    public int getConsentStatus() {
        return a();
    }

    public void b(Activity activity, s5.d0_2 params, y6.b_2 onUpdated, y6.a_2 onFailed) {
        onUpdated.g();
    }

    public static final class FormSlot {
        public final AtomicReference<Object> c = new AtomicReference<>();
    }
}
