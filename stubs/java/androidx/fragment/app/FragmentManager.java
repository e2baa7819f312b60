// Stand-in for the fragment library's FragmentManager, which runs pending operations (used only by branches the app never reaches).
package androidx.fragment.app;

public class FragmentManager {
    /**
     * Executes nothing here.
     */
    public void execPendingActions(boolean allowStateLoss) {
    }
}
