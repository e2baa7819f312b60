// Stand-in for the ads SDK's interstitial ad: showing it shows nothing and reports, on the main
// thread, that it was shown and dismissed at once.
package adload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adcontent.AdContentCallback;

public class LoadedAd {
    public AdContentCallback contentCallback;

    public void setContentCallback(AdContentCallback callback) {
        contentCallback = callback;
    }

    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdContentCallback callback = contentCallback;
            if (callback != null) {
                callback.onShown();
                callback.onDismissed();
            }
        });
    }
}
