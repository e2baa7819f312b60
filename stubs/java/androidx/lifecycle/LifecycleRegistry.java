// Stand-in for the lifecycle library's registry (used only by branches the app never reaches).
package androidx.lifecycle;

public class LifecycleRegistry {
    /**
     * Ignores every event.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
    }
}
