// Stand-in for the fragment library's fragment (used only by branches the app never reaches).
package n1;

public class p_2 {
    public Object f0;

    public Object e() {
        return null;
    }
}
