// Stand-in for the ads SDK's rewarded ad: a load always succeeds (on the main thread); showing
// shows nothing and reports, on the main thread, shown, the reward (rewardAmount), dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcontent.AdContentCallback;

public class ov {
    /** Reward granted by each show. */
    public static int rewardAmount = 100;

    public final Callbacks c = new Callbacks();

    public static void a(Context context, String adUnitId, v3.f_2 request, h4.b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new ov()));
    }

    public void b(Activity activity, v3.m_2 rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c.y != null) {
                c.y.onShown();
            }
            rewardListener.b(new fx0(new cv(rewardAmount)));
            if (c.y != null) {
                c.y.onDismissed();
            }
        });
    }

    public static final class Callbacks {
        public AdContentCallback y;
    }
}
