package app.tasks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * Initialization listener whose callback only reads SplashActivity.startMode.
 */
public final class SplashInitListener implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete(InitializationStatus initStatus) {
            int mode = SplashActivity.startMode;
        }

}
