// Stand-in for AppCompatDelegate: actionBar is the support action bar, null while none is set.
package androidx.appcompat.app;

public class AppCompatDelegate {
    public ToolbarActionBar actionBar;

    // Ensures the window decor; the framework window already holds the content, so nothing to do.
    public void ensureSubDecor() {
    }
}
