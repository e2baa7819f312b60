// Stand-in for the ads SDK's pending debug-dialog action (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public interface PendingDialogAction {
    void proceed();
}
