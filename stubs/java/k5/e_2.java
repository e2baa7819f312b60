// Stand-in for the app-set-id store (used only by branches the app never reaches).
package k5;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    public Object z;

    public static SharedPreferences R(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
