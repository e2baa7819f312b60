// Stand-in for the compat activity base class: a plain Activity that holds its compat delegate.
package j;

import android.app.Activity;

public class h_2 extends Activity {
    private y_2 delegate;

    public y_2 getDelegate() {
        if (delegate == null) {
            delegate = new y_2();
        }
        return delegate;
    }
}
