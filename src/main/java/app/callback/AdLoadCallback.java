/*
 * Records the outcome of an ad load on the activity: a loaded result is cast to ov and stored in
 * rewardAd, and a failure resets rewardAd to null.
 */
package app.callback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.ov;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback {
	public final MainActivity activity;

	public AdLoadCallback(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		this.activity.rewardAd = null;
	}

	@Override
	public final void onAdLoaded(Object obj) {
		ov ad = (ov) obj;
		this.activity.rewardAd = ad;
	}
}
