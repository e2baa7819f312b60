// Stand-in for an ads SDK broadcast receiver (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class mu0 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
