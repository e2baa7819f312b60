/*
 * Handles two consent failures, the consent information update and the consent form load, by
 * calling the activity's loadAds, so ads are still requested when the consent step cannot finish.
 */
package app.callback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class BillingRefreshListener implements ConsentInformation.OnConsentInfoUpdateFailureListener,
		UserMessagingPlatform.OnConsentFormLoadFailureListener {
	public final MainActivity activity;

	public BillingRefreshListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsentInfoUpdateFailure(FormError error) {
		this.activity.loadAds();
	}

	@Override
	public void onConsentFormLoadFailure(FormError error) {
		this.activity.loadAds();
	}
}
