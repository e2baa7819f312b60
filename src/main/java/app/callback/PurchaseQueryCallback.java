/*
 * Turns a purchase query result into the app's subscription state. SubscriptionQuery creates it
 * with itself as holder and with the adsRemoved value from before the query. onPurchasesLoaded
 * derives the new static adsRemoved, persists it under MEM11, then either removes ads or offers an
 * upgrade, and reconnects the service socket when the state flipped while powered on. onSuccess
 * instead treats holder as a Context and stores wasSubscribed.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import app.prefs.AppPreferences;

public final class PurchaseQueryCallback implements OnSuccessListener {
	public final Object holder;
	public final boolean wasSubscribed;

	public PurchaseQueryCallback(Object holder, boolean wasSubscribed) {
		this.holder = holder;
		this.wasSubscribed = wasSubscribed;
	}

	public void onPurchasesLoaded(List purchases) {
		MainActivity activity = ((SubscriptionQuery) holder).activity;
		// Stays false for a null or empty list; any one of the three subscription product IDs in
		// any purchase sets it, e.g. a single purchase listing server_walkie_talkie_subscription6
		// yields true.
		boolean subscribed = false;
		if (purchases != null && !purchases.isEmpty()) {
			for (Purchase purchase : (List<Purchase>) purchases) {
				ArrayList<String> products = purchase.getProducts();
				int size = products.size();
				int i = 0;
				while (i < size) {
					String productId = products.get(i);
					if (productId.equals("server_walkie_talkie_subscription") ||
							productId.equals("server_walkie_talkie_subscription6") ||
							productId.equals("server_walkie_talkie_subscription12")) {
						subscribed = true;
					}
					++i;
				}
			}
		}
		MainActivity.adsRemoved = subscribed;
		SharedPreferences.Editor editor = AppPreferences.getInstance(activity).prefs.edit();
		editor.putBoolean("MEM11", MainActivity.adsRemoved);
		// commit writes synchronously, so the flag is on disk before ads are removed or the socket
		// is reconnected.
		editor.commit();
		if (MainActivity.adsRemoved) {
			activity.removeAds();
		}
		if (!MainActivity.adsRemoved && !activity.upgradePromptShown && !MainActivity.powerOn) {
			activity.upgradePromptShown = true;
			activity.runOnUiThread(new AppDialogRunnable(activity, 9));
		}
		// Reconnect when the subscription state changed while powered on
		if (wasSubscribed != MainActivity.adsRemoved && activity.powerButton.isChecked()) {
			try {
				activity.walkieService.disconnectSocket();
				activity.walkieService.connectSocket();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public void onSuccess(Object result) {
		// Here holder must be a Context, while onPurchasesLoaded needs it to be a SubscriptionQuery.
		Context context = (Context) holder;
		j4_2.j(context).edit().putBoolean("proxy_retention", wasSubscribed).apply();
	}
}
