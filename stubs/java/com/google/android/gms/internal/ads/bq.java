// Stand-in for the ads SDK's interstitial ad implementation (see InterstitialAd).
package com.google.android.gms.internal.ads;

public class bq extends com.google.android.gms.ads.interstitial.InterstitialAd {
}
