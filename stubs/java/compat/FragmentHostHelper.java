// Stand-in for the fragment library's host activity (used only by branches the app never reaches).
package compat;

public class FragmentHostHelper {
    public void invalidateOptionsMenu() {
    }
}
