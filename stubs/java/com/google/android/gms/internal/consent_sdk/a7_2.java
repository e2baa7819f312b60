// Stand-in for the consent SDK's holder of the consent information.
package com.google.android.gms.internal.consent_sdk;

public class a7_2 {
    public final y2_2 info = new y2_2();

    public y2_2 d() {
        return info;
    }
}
