// Stand-in for the ads SDK's mediation listener (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class eq0 implements com.google.android.gms.ads.mediation.MediationInterstitialListener {
    public Object z;
}
