package app.tasks;

import initialization.InitListener;
import initialization.InitStatus;

/**
 * Initialization listener whose callback does nothing.
 */
public final class SplashInitListener implements InitListener {
        @Override
        public final void onInitialized(InitStatus initStatus) {
        }

}
