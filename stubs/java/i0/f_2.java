// Stand-in for ContextCompat under its short name: permission check.
package i0;

import android.content.Context;
import androidx.core.content.ContextCompat;

public class f_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
