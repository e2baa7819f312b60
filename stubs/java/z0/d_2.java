// Stand-in for the support library's view drag helper (used only by branches the app never reaches).
package z0;

public class d_2 {
    public int o;

    public boolean g() {
        return false;
    }

    public boolean r(android.view.View view, int left, int top) {
        return false;
    }
}
