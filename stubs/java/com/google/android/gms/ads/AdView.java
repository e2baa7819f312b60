// Stand-in for the ads SDK's banner view: an empty view whose loads report "no fill" (code 3)
// to its listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Nothing is fetched or drawn, unlike the SDK's banner, which requests an ad and
                // shows it.
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
