// Stand-in for the room library's invalidation observer (used only by branches the app never reaches).
package e2;

public class c_2 {
    public g_2 c;
    public final java.util.concurrent.atomic.AtomicBoolean d = new java.util.concurrent.atomic.AtomicBoolean();
    public k2.b_2 f;
    public Iterable h;

    public boolean a() {
        return false;
    }
}
