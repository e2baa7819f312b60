// Stand-in for the ads SDK's placeholder ad loader, a listener holder (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class PlaceholderAdLoader {
    public PlaceholderAdLoaderBuilder builder;
}
