package listeners;

import app.tasks.ConsentUpdateListener;

import com.google.android.gms.internal.measurement.d5_2;

import consenterrors.ConsentErrorListener;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * Consent information update success for the splash screen: loads the consent form when one is
 * available, otherwise goes on to the interstitial.
 */
public final class ConsentUpdateCallback implements y6.b_2 {
    public final int kind;
    public final SplashActivity activity;

    public ConsentUpdateCallback(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void g() {
        if (activity.consentForm.c.c.get() != null) {
            d5_2.q(activity, new ConsentUpdateListener(activity), new ConsentErrorListener(activity));
            return;
        }
        activity.loadInterstitialAd();
    }
}
