/*
 * Handles interstitial load results for two screens, chosen by kind: 0 is for SplashActivity and
 * any other value is for MainActivity. On a successful load, the ad is stored in the activity's
 * interstitialAd field and given an AdEventAdapter of kind 0 or 1 with this listener as target, so
 * later show and dismiss events reach the same activity. The splash path shows the ad at once,
 * while the main path only stores it. On failure, the main path retries up to a limit, and the
 * splash path gives up and moves on.
 */
package app.tasks;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.bq;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class AdLoadListener extends InterstitialAdLoadCallback
    {
        public final int kind;
        public final Activity activity;

        public AdLoadListener(final Activity activity,int kind) {
            this.kind = kind;
            this.activity = activity;
        }

        @Override
        public final void onAdFailedToLoad(final LoadAdError loadAdError) {
            switch (this.kind) {
                default:
                    {
                    final MainActivity mainActivity = (MainActivity) this.activity;
                    int adRetryCount = mainActivity.adRetryCount;
                    // Each main-screen failure retries through loadInterstitialAd until
                    // adRetryCount reaches maxAdRetries. With maxAdRetries 3, counts 0, 1 and 2
                    // each trigger a retry, and the fourth failure stops.
                    if (adRetryCount >= mainActivity.maxAdRetries) {
                        return;
                    }
                    mainActivity.adRetryCount = adRetryCount + 1;
                    mainActivity.loadInterstitialAd();
                    return;
                    }
                // A splash load failure clears any stored ad, opens the next screen and cancels
                // the timeout timer, so the splash never waits on an ad that will not come.
                case 0:
                    ((SplashActivity)this.activity).interstitialAd = null;
                    ((SplashActivity)this.activity).openNextScreen();
                    ((SplashActivity)this.activity).adTimeoutTimer.cancel();
            }
        }

        @Override
        public final void onAdLoaded(Object  interstitialAd) {
            switch (this.kind) {
                default:
                    {
                    final InterstitialAd loadedAd = (InterstitialAd) interstitialAd;
                    ((MainActivity) this.activity).interstitialAd = (bq) loadedAd;
                    // Passing this listener as target lets the kind 1 adapter reach MainActivity
                    // through its activity field when the ad shows.
                    loadedAd.setFullScreenContentCallback(new AdEventAdapter(1, this));
                    return;
                    }
                case 0:
                    {
                    final InterstitialAd loadedAd = (InterstitialAd) interstitialAd;
                    ((SplashActivity) this.activity).interstitialAd = (bq) loadedAd;
                    loadedAd.setFullScreenContentCallback(new AdEventAdapter(0, this));
                    ((SplashActivity) this.activity).adTimeoutTimer.cancel();
                    // The ad is read back from the field just assigned, so a null load result
                    // skips show and goes straight to openNextScreen.
                    final bq ad = ((SplashActivity) this.activity).interstitialAd;
                    if (ad != null) {
                        ad.show(this.activity);
                        return;
                    }
                    ((SplashActivity) this.activity).openNextScreen();
                    }
            }
        }
    }
