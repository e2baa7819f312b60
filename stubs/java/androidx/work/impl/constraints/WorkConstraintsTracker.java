// Stand-in for the work library's WorkConstraintsTracker (used only by branches the app never reaches).
package androidx.work.impl.constraints;

public class WorkConstraintsTracker {
    public WorkConstraintsTracker(android.content.Context context, Object executor, Object callback) {
    }

    public void replace(java.util.List specs) {
    }

    public boolean areAllConstraintsMet(String id) {
        // Always false here, whatever the id, while the library answers from the constraints it
        // tracks.
        return false;
    }
}
