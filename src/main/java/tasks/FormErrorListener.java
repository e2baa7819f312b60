/*
 * Failure callback for the consent information update on the splash screen. The error is ignored,
 * and the activity goes on to loadInterstitialAd, the same fallback as a failed form load.
 */
package tasks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * A failed consent information update on the splash screen leads on to the interstitial.
 */
public final class FormErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public FormErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        activity.loadInterstitialAd();
    }
}
