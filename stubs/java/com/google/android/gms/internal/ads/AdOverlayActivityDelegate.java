// Stand-in for the ads SDK's overlay activity delegate (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class AdOverlayActivityDelegate {
    public boolean finishRequested;
    public android.app.Activity activity;
}
