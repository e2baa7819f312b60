package app.tasks;

import adcontent.AdLoadError;

import adload.AdLoadCallback;
import adload.LoadedAd;

import android.app.Activity;

import com.google.android.gms.internal.ads.bq;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Interstitial load callback. Kind 0 serves SplashActivity and any other kind MainActivity, so
 * activity must be of that type.
 */
public final class AdLoadListener extends AdLoadCallback
    {
        public final int kind;
        public final Activity activity;

        public AdLoadListener(final Activity activity,int kind) {
            this.kind = kind;
            this.activity = activity;
        }

        @Override
        public final void onLoadFailed(final AdLoadError loadAdError) {
            switch (this.kind) {
                default:
                    {
                    final MainActivity mainActivity = (MainActivity) this.activity;
                    // A failed load is retried until adRetryCount reaches maxAdRetries. Example:
                    // with maxAdRetries 3, three retries follow the first failure. The count is
                    // never reset here.
                    int adRetryCount = mainActivity.adRetryCount;
                    if (adRetryCount >= mainActivity.maxAdRetries) {
                        return;
                    }
                    mainActivity.adRetryCount = adRetryCount + 1;
                    mainActivity.loadInterstitialAd();
                    return;
                    }
                // A splash load failure drops the ad, moves to the next screen and cancels the
                // timeout timer.
                case 0:
                    ((SplashActivity)this.activity).interstitialAd = null;
                    ((SplashActivity)this.activity).openNextScreen();
                    ((SplashActivity)this.activity).adTimeoutTimer.cancel();
            }
        }

        @Override
        public final void onLoaded(Object  interstitialAd) {
            switch (this.kind) {
                default:
                    {
                    final LoadedAd loadedAd = (LoadedAd) interstitialAd;
                    ((MainActivity) this.activity).interstitialAd = (bq) loadedAd;
                    loadedAd.setContentCallback(new AdEventAdapter(1, this));
                    return;
                    }
                case 0:
                    {
                    // The splash timer is cancelled as soon as the ad loads. AdEventAdapter kind 0
                    // opens the next screen on dismissal or show failure, and a null ad reference
                    // opens it directly.
                    final LoadedAd loadedAd = (LoadedAd) interstitialAd;
                    ((SplashActivity) this.activity).interstitialAd = (bq) loadedAd;
                    loadedAd.setContentCallback(new AdEventAdapter(0, this));
                    ((SplashActivity) this.activity).adTimeoutTimer.cancel();
                    final bq ad = ((SplashActivity) this.activity).interstitialAd;
                    if (ad != null) {
                        ad.c(this.activity);
                        return;
                    }
                    ((SplashActivity) this.activity).openNextScreen();
                    }
            }
        }
    }
