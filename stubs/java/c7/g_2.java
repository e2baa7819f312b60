// Stand-in for the Firebase app: c() returns the single default app.
package c7;

public class g_2 {
    public static final g_2 instance = new g_2();

    public static g_2 c() {
        return instance;
    }
}
