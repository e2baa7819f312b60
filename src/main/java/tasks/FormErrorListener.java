package tasks;

import c4.n2_2;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * A failed consent information update on the splash screen leads on to the interstitial.
 */
public final class FormErrorListener implements y6.a_2 {
    public final SplashActivity activity;

    public FormErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(n2_2 error) {
        activity.loadInterstitialAd();
    }
}
