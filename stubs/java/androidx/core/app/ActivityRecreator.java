// Stand-in for the core library's ActivityRecreator and its LifecycleCheckCallbacks (used only by branches the app never reaches).
package androidx.core.app;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityRecreator {
    public static android.os.Handler mainHandler;
    public static Method requestRelaunchActivityMethod;
    public static Method performStopActivity2ParamsMethod;
    public static Method performStopActivity3ParamsMethod;
    public static Field tokenField;
    public static Field mainThreadField;

    /**
     * Every callback is empty here; the library's record when the watched activity starts, pauses
     * or is destroyed.
     */
    public static class LifecycleCheckCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
        public LifecycleCheckCallbacks(Activity activity) {
        }

        public void onActivityCreated(Activity a, Bundle b) {
        }

        public void onActivityStarted(Activity a) {
        }

        public void onActivityResumed(Activity a) {
        }

        public void onActivityPaused(Activity a) {
        }

        public void onActivityStopped(Activity a) {
        }

        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        public void onActivityDestroyed(Activity a) {
        }
    }
}
