package app.callback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import app.tasks.StartupTask;
import consent.ConsentCallback;

public final class SubscriptionQuery implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, ConsentCallback {
	public final MainActivity activity;

	public SubscriptionQuery(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onConsentFormLoadSuccess(ConsentForm form) {
		// With consent status 2 the form is shown first. Any other status loads ads directly.
		if (this.activity.consentForm.getConsentStatus() == 2) {
			form.show(this.activity, new StartupTask(this, 1));
		} else {
			this.activity.loadAds();
		}
	}

	public final void b() {
	}


	public void c(g3.e_2 result) {
		// Captured before querying so the purchase callback can tell whether the subscription
		// state changed.
		boolean wasSubscribed = MainActivity.adsRemoved;
		// Only result code 0 continues. Any other code leaves ad state untouched.
		if (result.a == 0) {
			List productList = new ArrayList();
			f4.j0_2 subscriptions;
			subscriptions = new f4.j0_2();
			subscriptions.a = "server_walkie_talkie_subscription";
			subscriptions.b = "subs";
			productList.add(subscriptions.a());
			subscriptions = new f4.j0_2();
			subscriptions.a = "server_walkie_talkie_subscription6";
			subscriptions.b = "subs";
			productList.add(subscriptions.a());
			subscriptions = new f4.j0_2();
			subscriptions.a = "server_walkie_talkie_subscription12";
			subscriptions.b = "subs";
			productList.add(subscriptions.a());
			r2.i_2 productDetailsParamsBuilder = new r2.i_2();
			// Three "subs" products were just added, so the empty and mixed-type checks cannot
			// throw here.
			if (productList.isEmpty()) {
				throw new IllegalArgumentException("Product list cannot be empty.");
			} else {
				Set productTypes = new HashSet();
				int size = productList.size();

				for(int i = 0; i < size; ++i) {
					Object item = productList.get(i);
					g3.j_2 product;
					product = (g3.j_2)item;
					// "play_pass_subs" entries are excluded from the single-type rule.
					if (!"play_pass_subs".equals(product.b)) {
						productTypes.add(product.b);
					}
				}

				if (productTypes.size() > 1) {
					throw new IllegalArgumentException("All products should be of the same product type.");
				} else {
					productDetailsParamsBuilder.y = com.google.android.gms.internal.play_billing.s_2.j(productList);
					if (productDetailsParamsBuilder.y == null) {
						throw new IllegalArgumentException("Product list must be set to a non empty list.");
					} else {
						c3.g_2 params = new c3.g_2(productDetailsParamsBuilder);
						this.activity.billingClient.c(params, new BillingUpdateHandler(this.activity));
						g3.c_2 billingClient = this.activity.billingClient;
						PurchaseQueryCallback query = new PurchaseQueryCallback(this, wasSubscribed);
						// If f returns null, the query callback runs at once with w_2.C, so the
						// saved flag and the reconnect logic still run.
						if (g3.c_2.f(new b4.g_2(billingClient, query), 30000L, new b7.a_2(billingClient, 25, query), billingClient.l(), billingClient.e()) == null) {
							billingClient.z(25, 9, billingClient.o());
							query.a(com.google.android.gms.internal.play_billing.w_2.C);
						}

					}
				}
			}
		}

	}
}
