package app.callback;

import com.google.android.gms.internal.ads.ov;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class AdLoadCallback extends h4.b_2 {
	public final MainActivity activity;

	public AdLoadCallback(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void b(v3.j_2 loadAdError) {
		// A failed load clears the field, so callers see null rather than an earlier ad.
		this.activity.rewardAd = null;
	}

	@Override
	public final void d(Object obj) {
		ov ad = (ov) obj;
		// Only a successfully loaded ov is stored.
		this.activity.rewardAd = ad;
	}
}
