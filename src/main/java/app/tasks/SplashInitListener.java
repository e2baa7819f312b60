package app.tasks;

import initialization.InitListener;
import initialization.InitStatus;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * Initialization listener whose callback only reads SplashActivity.startMode.
 */
public final class SplashInitListener implements InitListener {
        @Override
        public final void onInitialized(InitStatus initStatus) {
            int mode = SplashActivity.startMode;
        }

}
