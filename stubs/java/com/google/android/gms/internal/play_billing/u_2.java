// Stand-in for the billing library's logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public class u_2 {
    public static int a;

    public static void g(String tag, String message) {
        Log.i(tag, message);
    }
}
