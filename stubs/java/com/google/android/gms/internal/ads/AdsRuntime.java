// Stand-in for the ads SDK's runtime singleton (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final AdUtils utils = new AdUtils();
}
