// Stand-in for the ads SDK's interstitial ad under its obfuscated name (see adload.LoadedAd).
package com.google.android.gms.internal.ads;

public class bq extends adload.LoadedAd {
}
