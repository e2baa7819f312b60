// Stand-in for the consent SDK's per-app singleton; h holds the consent information holder.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class d_2 {
    public static final d_2 instance = new d_2();
    public final a7_2 h = new a7_2();

    public static d_2 u(Context context) {
        return instance;
    }
}
