// Stand-in for the ads SDK's content fetcher (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class sh {
    public void a() {
    }
}
