// Stand-in for AppCompatActivity: a plain Activity that holds its AppCompatDelegate.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // A bare delegate, unlike AppCompatDelegate.create.
            delegate = new AppCompatDelegate();
        }
        return delegate;
    }
}
