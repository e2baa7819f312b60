// Stand-in for the ads SDK's interstitial loader: there are no ads here, so every load reports
// "no fill" (code 3) to the callback on the main thread.
package h4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public static void a(Context context, String adUnitId, v3.f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new v3.j_2(3, "No fill.")));
    }
}
