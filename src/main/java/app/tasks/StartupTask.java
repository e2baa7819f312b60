package app.tasks;

import app.callback.BillingRefreshListener;
import app.callback.SubscriptionQuery;

import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentCallback;

import consenterrors.ConsentErrorListener;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Kind 0 expects a ConsentUpdateListener target for SplashActivity. Any other kind expects a
 * SubscriptionQuery target for MainActivity.
 */
public final class StartupTask{
    public final int kind;
    public final ConsentCallback target;

        public StartupTask(final ConsentCallback target, int kind)
        {
            this.kind = kind;
            this.target = target;
        }

        public final void checkAndStart()
        {
            switch (this.kind) {
                case 0:
                    SplashActivity splashActivity = ((ConsentUpdateListener)target).activity;
                    // Ads are loaded only when the consent status is 3. The consent form load follows in
                    // either case, with new listeners for the same activity.
                    if (splashActivity.consentInformation.getConsentStatus() == 3) {
                        splashActivity.loadInterstitialAd();
                    }
                    UserMessagingPlatform.loadConsentForm(splashActivity, new ConsentUpdateListener(splashActivity), new ConsentErrorListener(splashActivity));
                    break;
                default:
                    MainActivity mainActivity = ((SubscriptionQuery)target).activity;
                    // The same rule applies for MainActivity, where status 3 alone triggers
                    // loadAds before the consent form load.
                    if (mainActivity.consentInformation.getConsentStatus() == 3) {
                        mainActivity.loadAds();
                    }
                    UserMessagingPlatform.loadConsentForm(mainActivity, new SubscriptionQuery(mainActivity), new BillingRefreshListener(mainActivity));
                    break;
            }
        }
    }
