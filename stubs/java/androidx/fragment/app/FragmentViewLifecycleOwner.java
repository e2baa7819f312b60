// Stand-in for the fragment library's FragmentViewLifecycleOwner (used only by branches the app never reaches).
package androidx.fragment.app;

public class FragmentViewLifecycleOwner {
    public androidx.savedstate.SavedStateRegistryController mSavedStateRegistryController;
}
