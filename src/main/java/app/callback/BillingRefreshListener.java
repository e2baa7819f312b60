package app.callback;

import c4.n2_2;

import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Both callbacks load ads, whatever error they receive.
 */
public final class BillingRefreshListener implements y6.a_2, y6.c_2 {
	public final MainActivity activity;

	public BillingRefreshListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(n2_2 error) {
		this.activity.loadAds();
	}

	@Override
	public void o(n2_2 error) {
		this.activity.loadAds();
	}
}
