// Stand-in for the fragment library's Fragment (used only by branches the app never reaches).
package androidx.fragment.app;

public class Fragment {
    public Object animationInfo;
    public FragmentViewLifecycleOwner mViewLifecycleOwner;
    public android.os.Bundle mSavedViewRegistryState;

    public Object ensureAnimationInfo() {
        // Null; the library creates one.
        return null;
    }
}
