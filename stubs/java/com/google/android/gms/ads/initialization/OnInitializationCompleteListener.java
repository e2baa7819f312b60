// Stand-in for the ads SDK's OnInitializationCompleteListener (the app's LoggingCallback ignores the result).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus result);
}
