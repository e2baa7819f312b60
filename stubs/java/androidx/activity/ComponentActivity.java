// Stand-in for the activity library's ComponentActivity and its ReportFullyDrawnExecutorApi16Impl (used only by branches the app never reaches).
package androidx.activity;

public class ComponentActivity {
    // Runs the framework back press of the activity.
    public static void superOnBackPressed(ComponentActivity owner) {
    }

    /**
     * Does nothing, unlike Activity's menu rebuild.
     */
    public void invalidateOptionsMenu() {
    }

    public static class ReportFullyDrawnExecutorApi16Impl {
        public Runnable mRunnable;
    }
}
