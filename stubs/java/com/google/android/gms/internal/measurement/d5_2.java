// Stand-in for the consent SDK's form loader: the (empty) form loads at once.
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.m_2;

public class d5_2 {
    public static void q(Context context, y6.d_2 onLoaded, y6.c_2 onFailed) {
        onLoaded.a(new m_2());
    }
}
