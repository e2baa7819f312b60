// Stand-in for the ads SDK's client logger (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class AdsClientLogger {
    public static void debug(String message) {
    }

    public static void warn(String message, Throwable error) {
    }
}
