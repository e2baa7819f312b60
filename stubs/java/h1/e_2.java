// Stand-in for the drawer library's edge drag callback (used only by branches the app never reaches).
package h1;

public class e_2 {
    public androidx.drawerlayout.widget.DrawerLayout f;
    public z0.d_2 d;
    public int c;
}
