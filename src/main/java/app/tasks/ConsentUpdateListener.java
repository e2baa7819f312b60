/*
 * Runs on the splash screen once the consent form has loaded. It checks the current consent
 * status. At 2, it shows the form with a StartupTask of kind 0 that holds this listener for the
 * callback after dismissal. Any other status skips the form and loads the interstitial ad at once.
 */
package app.tasks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentCallback;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * Consent form loaded on the splash screen: shows it while consent is required (status 2),
 * otherwise goes on to the interstitial.
 */
public final class ConsentUpdateListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, ConsentCallback {
    public final SplashActivity activity;

    public ConsentUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        if (activity.consentInformation.getConsentStatus() == 2) {
            form.show(activity, new StartupTask(this, 0));
        } else {
            activity.loadInterstitialAd();
        }
    }
}
