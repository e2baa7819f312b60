package app.tasks;

import consent.ConsentCallback;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * Consent form loaded on the splash screen: shows it while consent is required (status 2),
 * otherwise goes on to the interstitial.
 */
public final class ConsentUpdateListener implements y6.d_2, ConsentCallback {
    public final SplashActivity activity;

    public ConsentUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.google.android.gms.internal.consent_sdk.m_2 form) {
        if (activity.consentForm.a() == 2) {
            form.a(activity, new StartupTask(this, 0));
        } else {
            activity.loadInterstitialAd();
        }
    }
}
