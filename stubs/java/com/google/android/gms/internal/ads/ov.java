// Stand-in for the ads SDK's rewarded ad: a load always succeeds (on the main thread); showing
// shows nothing and reports, on the main thread, shown, the reward (rewardAmount), dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class ov {
    /** Reward granted by each show. */
    public static int rewardAmount = 100;

    public final Callbacks c = new Callbacks();

    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new ov()));
    }

    public void b(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c.y != null) {
                c.y.onAdShowedFullScreenContent();
            }
            rewardListener.onUserEarnedReward(new fx0(new cv(rewardAmount)));
            if (c.y != null) {
                c.y.onAdDismissedFullScreenContent();
            }
        });
    }

    public static final class Callbacks {
        public FullScreenContentCallback y;
    }
}
