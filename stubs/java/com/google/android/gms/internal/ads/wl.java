// Stand-in for the ads SDK's feature flags: flag b is off.
package com.google.android.gms.internal.ads;

public class wl {
    public static final wl b = new wl();

    public Object v() {
        return Boolean.FALSE;
    }
}
