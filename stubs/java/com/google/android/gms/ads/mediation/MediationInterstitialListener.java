// Stand-in for the ads SDK's mediation interstitial listener (used only by branches the app never reaches).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
