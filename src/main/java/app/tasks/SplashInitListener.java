/*
 * DispatchRunnable kind 0 passes this listener to MobileAds.initialize, and its empty callback
 * means initialization completing triggers nothing further.
 */
package app.tasks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initialization listener whose callback does nothing.
 */
public final class SplashInitListener implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete(InitializationStatus initStatus) {
        }

}
