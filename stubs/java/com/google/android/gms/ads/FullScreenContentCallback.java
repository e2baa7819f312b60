// Stand-in for the ads SDK's FullScreenContentCallback (shown, dismissed, show failed).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onShowFailed() {
    }
}
