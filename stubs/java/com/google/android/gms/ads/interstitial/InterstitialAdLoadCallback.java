// Stand-in for the ads SDK's InterstitialAdLoadCallback: the ad load callback of interstitial loads.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
