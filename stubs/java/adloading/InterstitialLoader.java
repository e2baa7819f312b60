// Stand-in for the ads SDK's interstitial loader under its readable name (see h4.a_2).
package adloading;

import android.content.Context;

public class InterstitialLoader extends h4.a_2 {
    public static void load(Context context, String adUnitId, v3.f_2 request, h4.b_2 callback) {
        a(context, adUnitId, request, callback);
    }
}
