// Stand-in for the fragment library's dialog fragment (used only by branches the app never reaches).
package n1;

public class l_2 {
    public android.content.DialogInterface.OnDismissListener s0_3;
    public android.app.Dialog A0;
}
