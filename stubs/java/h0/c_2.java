// Stand-in for ActivityCompat under its short name: permission request.
package h0;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

public class c_2 {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
