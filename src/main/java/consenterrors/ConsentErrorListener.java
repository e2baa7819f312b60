/*
 * Failure callback for loading the consent form on the splash screen. Every load failure ends the
 * same way: control passes to SplashActivity.loadInterstitialAd, so startup goes on without a
 * form.
 */
package consenterrors;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * A consent form that fails to load on the splash screen leads on to the interstitial.
 */
public final class ConsentErrorListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final SplashActivity activity;

    public ConsentErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        // The FormError is not read, so every failure takes this one path.
        activity.loadInterstitialAd();
    }
}
