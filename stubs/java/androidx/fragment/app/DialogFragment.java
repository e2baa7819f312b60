// Stand-in for the fragment library's DialogFragment (used only by branches the app never reaches).
package androidx.fragment.app;

public class DialogFragment {
    public android.content.DialogInterface.OnDismissListener onDismissListener;
    public android.app.Dialog dialog;
}
