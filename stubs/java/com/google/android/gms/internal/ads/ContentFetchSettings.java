// Stand-in for the ads SDK's content fetch settings (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class ContentFetchSettings {
    public final Object lock = new Object();
    public boolean fetchEnabled;
    public sh contentFetcher;

    public boolean isContentUrlOptedOut() {
        return false;
    }

    public boolean isContentVerticalOptedOut() {
        return false;
    }
}
