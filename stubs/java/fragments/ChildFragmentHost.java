// Stand-in for the fragment library's child fragment manager (used only by branches the app never reaches).
package fragments;

public class ChildFragmentHost {
    public ChildFragmentHost stateStore;

    public void restore(android.os.Bundle state) {
    }
}
