// Stand-in for the ads SDK's placeholder mobile-ads client, a listener holder (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class PlaceholderMobileAdsClient {
    public up initializationListener;
}
