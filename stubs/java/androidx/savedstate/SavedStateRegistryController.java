// Stand-in for the savedstate library's SavedStateRegistryController (used only by branches the app never reaches).
package androidx.savedstate;

public class SavedStateRegistryController {
    /**
     * Restores nothing here.
     */
    public void performRestore(android.os.Bundle savedState) {
    }
}
