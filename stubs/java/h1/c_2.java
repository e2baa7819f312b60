// Stand-in for the drawer library's layout params (used only by branches the app never reaches).
package h1;

public class c_2 extends android.view.ViewGroup.LayoutParams {
    public boolean c;

    public c_2() {
        super(0, 0);
    }
}
