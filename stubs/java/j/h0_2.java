// Stand-in for the toolbar-backed action bar: D is its toolbar wrapper (a p.b3_2).
package j;

public class h0_2 {
    public Object D;
}
