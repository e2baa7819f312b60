// Stand-in for the Play services preconditions' main-thread check, as the ads SDK uses it (used only by branches the app never reaches).
package com.google.android.gms.common.internal;

public class Preconditions {
    /**
     * Never throws here, while the Play services check throws IllegalStateException when called
     * off the main thread.
     */
    public static void checkMainThread(String message) {
    }
}
