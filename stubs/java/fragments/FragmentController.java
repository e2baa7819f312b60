// Stand-in for the fragment library's fragment (used only by branches the app never reaches).
package fragments;

public class FragmentController {
    public ChildFragmentHost childManager;
    public android.os.Bundle savedState;
}
