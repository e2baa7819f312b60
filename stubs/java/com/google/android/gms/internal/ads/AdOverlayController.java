// Stand-in for the ads SDK's overlay controller (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class AdOverlayController {
    public void runScheduledAction() {
    }
}
