/*
 * Success step of the splash screen's consent flow, run after the consent information has updated.
 * It either loads the form, with ConsentUpdateListener for a loaded form and ConsentErrorListener
 * for a failed load, or goes straight to the interstitial.
 */
package listeners;

import app.tasks.ConsentUpdateListener;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import consenterrors.ConsentErrorListener;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * Consent information update success for the splash screen: loads the consent form when one is
 * available, otherwise goes on to the interstitial.
 */
public final class ConsentUpdateCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final SplashActivity activity;

    public ConsentUpdateCallback(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // A non-null value in consentInformation.formSlot selects the form path. The return keeps
        // the interstitial call for the other branch only.
        if (activity.consentInformation.formSlot.form.get() != null) {
            UserMessagingPlatform.loadConsentForm(activity, new ConsentUpdateListener(activity), new ConsentErrorListener(activity));
            return;
        }
        activity.loadInterstitialAd();
    }
}
