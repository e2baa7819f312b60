// Stand-in for the ads SDK's InitializationStatus passed to the listener (carries nothing).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
