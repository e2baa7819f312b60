// Stand-in for the work library's constraints tracker (used only by branches the app never reaches).
package x2;

public class c_2 {
    public c_2(android.content.Context context, Object executor, Object callback) {
    }

    public void c(java.util.List specs) {
    }

    public boolean a(String id) {
        return false;
    }
}
