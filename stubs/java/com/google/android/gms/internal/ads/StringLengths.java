// Stand-in for the ads SDK's string length helper (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class StringLengths {
    public static int plusLength(int length, String text) {
        return 0;
    }
}
