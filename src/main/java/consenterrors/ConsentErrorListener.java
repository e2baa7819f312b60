package consenterrors;

import c4.n2_2;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * A consent form that fails to load on the splash screen leads on to the interstitial.
 */
public final class ConsentErrorListener implements y6.c_2 {
    public final SplashActivity activity;

    public ConsentErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void o(n2_2 error) {
        activity.loadInterstitialAd();
    }
}
