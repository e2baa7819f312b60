// Stand-in for the billing library's client builder: c is the purchases listener, b the pending
// purchases setting; a() is false, so the plain client c_2 is built.
package g3;

import android.content.Context;

public class b_2 {
    public Object b;
    public Object c;

    public b_2(Context context) {
    }

    public boolean a() {
        return false;
    }
}
