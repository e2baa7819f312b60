package app.callback;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cv;
import com.google.android.gms.internal.ads.fx0;
import com.google.android.gms.internal.measurement.d5_2;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class AdRewardListener implements v3.m_2, y6.b_2 {
    public final MainActivity activity;
    public AdRewardListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void g() {
        final MainActivity activity=this.activity;
        // When this chained field is non-null, the subscription query runs and loadAds is skipped.
        // Otherwise ads are loaded.
        if (activity.consentForm.c.c.get() != null){
            d5_2.q(activity,new SubscriptionQuery(activity),new BillingRefreshListener(activity));
            return;
        }
        activity.loadAds();
    }
    @Override
    public final void b(fx0 reward) {
        // Read the reward amount; the type lookup result is not used
        cv delegate = (cv) reward.z;
        // amount stays 0 when the delegate is null or the call throws. coinCount is then
        // unchanged, but the display refresh and the next reward ad load still happen.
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
