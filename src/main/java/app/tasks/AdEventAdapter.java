/*
 * Routes full-screen ad events to the screen that showed the ad, with kind choosing the branch and
 * target supplying the object it acts on. AdLoadListener.onAdLoaded attaches kinds 0 and 1 to
 * interstitials with itself as target. DialogClickListener kind 6 attaches kind 2 to a reward ad
 * with the MainActivity as target. For kinds 1 and 2, the static MainActivity.mediaPlaying flag is
 * set true when the ad shows and false when it is dismissed. Any other kind, including the 3 fixed
 * by the second constructor, forwards events to a mediation listener.
 */
package app.tasks;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.internal.ads.mr;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class AdEventAdapter extends FullScreenContentCallback
{
    /**
     * 0 means splash interstitial, 1 main-screen interstitial and 2 reward ad; any other value
     * takes the default mediation branch of each callback.
     */
    public final int kind;
    /**
     * Its type depends on kind: an AdLoadListener for 0 and 1, a MainActivity for 2, and a
     * MediationInterstitialListener cast to eq0 otherwise. A mismatch throws ClassCastException
     * inside the callback.
     */
    public final Object target;

    public AdEventAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 2:
                {
                    MainActivity.mediaPlaying = false;
                    final MainActivity mainActivity = (MainActivity) this.target;
                    mainActivity.loadRewardAd();
                    mainActivity.rewardAd = null;
                    return;
                }
            case 1:
                MainActivity.mediaPlaying = false;
                return;
            case 0:
                {
                    // On the splash screen, dismissing the ad moves on through the listener's
                    // activity, which must be a SplashActivity.
                    final AdLoadListener adLoadListener = (AdLoadListener) this.target;
                    ((SplashActivity) adLoadListener.activity).openNextScreen();
                    return;
                }
            default:
                {
                    final eq0 listener = (eq0) (MediationInterstitialListener) this.target;
                    listener.getClass();
                    // The main-thread check comes before logging and calling c() on the listener's
                    // z field. A RemoteException from that call is logged as a warning and not
                    // rethrown, so the callback still returns normally.
                    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                    AdLog.debug("Adapter called onAdClosed.");
                    try {
                        ((mr) listener.z).c();
                    }
                    catch (RemoteException ex) {
                        AdLog.warn("#007 Could not call remote method.", ex);
                    }
                    return;
                }
        }
    }

    @Override
    public void onShowFailed() {
        switch (this.kind) {
            case 2:
                MainActivity.mediaPlaying = false;
                ((MainActivity) this.target).loadRewardAd();
                return;
            case 1:
                {
                    return;
                }
            case 0:
                {
                    final AdLoadListener adLoadListener = (AdLoadListener) this.target;
                    final SplashActivity splashActivity = (SplashActivity) adLoadListener.activity;
                    splashActivity.openNextScreen();
                    // The timer is cancelled after openNextScreen, so the splash timer does not
                    // also run out once the ad has failed to show.
                    splashActivity.adTimeoutTimer.cancel();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 2:
                MainActivity.mediaPlaying = true;
                return;
            case 1:
                // For kinds 1 and 0, the activity's interstitialAd field is cleared as soon as the
                // ad shows, so it no longer holds an ad that has already been displayed.
                MainActivity.mediaPlaying = true;
                ((MainActivity) ((AdLoadListener) this.target).activity).interstitialAd = null;
                return;
            case 0:
                ((SplashActivity) ((AdLoadListener) this.target).activity).interstitialAd = null;
                return;
            default:
                {
                    final eq0 listener = (eq0) (MediationInterstitialListener) this.target;
                    listener.getClass();
                    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                    AdLog.debug("Adapter called onAdOpened.");
                    try {
                        ((mr) listener.z).j();
                    }
                    catch (RemoteException ex) {
                        AdLog.warn("#007 Could not call remote method.", ex);
                    }
                    return;
                }
        }
    }

    /**
     * Fixes kind at 3, so every callback takes the default branch with the listener as target.
     */
    public AdEventAdapter(final AbstractAdViewAdapter adapter, final MediationInterstitialListener listener) {
        kind = 3;
        target = listener;
    }
}
