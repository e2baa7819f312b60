// Stand-in for the ads SDK's entry point: initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import initialization.InitListener;
import initialization.InitStatus;

public class MobileAds {
    public static void a(Context context, a4.b_2 listener) {
        listener.a(new a4.a_2());
    }

    public static void a(Context context, InitListener listener) {
        listener.onInitialized(new InitStatus());
    }
}
