// Stand-in for the billing override service's binder stub (used only by branches the app never reaches).
package com.google.android.gms.internal.play_billing;

public class h_2 {
    public static int z;
}
