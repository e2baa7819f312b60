/*
 * Handles two callbacks for the main activity. After a consent info update succeeds, it loads the
 * consent form when the activity's form slot holds a value, and otherwise goes straight to loading
 * ads. After a reward is earned, it adds the granted amount to the shared static coin count,
 * refreshes the coin display and requests the next rewarded ad.
 */
package app.callback;

import android.os.RemoteException;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.cv;
import com.google.android.gms.internal.ads.fx0;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class AdRewardListener implements OnUserEarnedRewardListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;
    public AdRewardListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConsentInfoUpdateSuccess() {
        final MainActivity activity=this.activity;
        // A non-null form reference sends control to loadConsentForm, and the return keeps loadAds
        // from running, so ads load here only when the slot is empty.
        if (activity.consentInformation.formSlot.form.get() != null){
            UserMessagingPlatform.loadConsentForm(activity,new SubscriptionQuery(activity),new BillingRefreshListener(activity));
            return;
        }
        activity.loadAds();
    }
    @Override
    public final void onUserEarnedReward(fx0 reward) {
        // Read the reward amount; the type lookup result is not used
        cv delegate = (cv) reward.z;
        // Starting at 0 means a null delegate or a RemoteException adds nothing to coinCount,
        // while the display refresh and the ad reload still run.
        int amount = 0;
        if (delegate != null) {
            try {
                amount = delegate.c();
            } catch (RemoteException e) {}
        }
        if (delegate != null) {
            try {
                delegate.b();
            } catch (RemoteException e) {}
        }
        MainActivity.coinCount += amount;
        activity.updateCoinDisplay();
        activity.loadRewardAd();
    }
}
