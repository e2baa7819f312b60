// Stand-in for the billing override service proxy (used only by branches the app never reaches).
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;

public class g_2 implements i_2 {
    public g_2(IBinder binder, String descriptor, int kind) {
    }
}
