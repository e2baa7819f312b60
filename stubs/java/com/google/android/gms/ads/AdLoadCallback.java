// Stand-in for the ads SDK's AdLoadCallback: onAdFailedToLoad(error) on failure, onAdLoaded(ad) on success.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    public abstract void onAdLoaded(Object ad);
}
