// Stand-in for the material library's bottom sheet settle task (used only by branches the app never reaches).
package c6;

public class g_2 {
    public boolean c;
    public Object e;
    public int b;

    public void a(int state) {
    }
}
