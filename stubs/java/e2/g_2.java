// Stand-in for the room library's invalidation tracker (used only by branches the app never reaches).
package e2;

public class g_2 {
    public final java.util.concurrent.locks.ReentrantReadWriteLock h = new java.util.concurrent.locks.ReentrantReadWriteLock();
    public k2.b_2 c;
    public boolean f;

    public android.database.Cursor g(Object query) {
        return null;
    }
}
