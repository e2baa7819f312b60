/*
 * Drives consent and billing start-up for the activity. After the consent form loads, it shows the
 * form only when getConsentStatus returns 2 and otherwise loads ads directly. When billing setup
 * finishes with response code 0, it builds a product details query for the three subscription IDs
 * and sends it with BillingUpdateHandler. It then starts a purchase query whose result reaches
 * PurchaseQueryCallback together with the adsRemoved value from before the query.
 */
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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseQueryTask;
import com.android.billingclient.api.QueryProductDetailsParams;

public final class SubscriptionQuery implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, ConsentCallback {
	public final MainActivity activity;

	public SubscriptionQuery(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onConsentFormLoadSuccess(ConsentForm form) {
		if (this.activity.consentInformation.getConsentStatus() == 2) {
			// StartupTask with mode 1 is passed as the listener that the consent library calls
			// when the form is dismissed.
			form.show(this.activity, new StartupTask(this, 1));
		} else {
			this.activity.loadAds();
		}
	}

	public final void onBillingServiceDisconnected() {
	}


	public void onBillingSetupFinished(BillingResult result) {
		// Captured before any query so PurchaseQueryCallback can tell whether the subscription
		// state changed and a reconnect is needed.
		boolean wasSubscribed = MainActivity.adsRemoved;
		// Any other response code leaves billing untouched: no product or purchase query is made.
		if (result.responseCode == 0) {
			List productList = new ArrayList();
			QueryProductDetailsParams.Product.Builder subscriptions;
			subscriptions = new QueryProductDetailsParams.Product.Builder();
			subscriptions.productId = "server_walkie_talkie_subscription";
			subscriptions.productType = "subs";
			productList.add(subscriptions.build());
			subscriptions = new QueryProductDetailsParams.Product.Builder();
			subscriptions.productId = "server_walkie_talkie_subscription6";
			subscriptions.productType = "subs";
			productList.add(subscriptions.build());
			subscriptions = new QueryProductDetailsParams.Product.Builder();
			subscriptions.productId = "server_walkie_talkie_subscription12";
			subscriptions.productType = "subs";
			productList.add(subscriptions.build());
			QueryProductDetailsParams.Builder productDetailsParamsBuilder = new QueryProductDetailsParams.Builder();
			// The list always holds three products at this point, so this branch does not throw.
			if (productList.isEmpty()) {
				throw new IllegalArgumentException("Product list cannot be empty.");
			} else {
				Set productTypes = new HashSet();
				int size = productList.size();

				for(int i = 0; i < size; ++i) {
					Object item = productList.get(i);
					QueryProductDetailsParams.Product product;
					product = (QueryProductDetailsParams.Product)item;
					// play_pass_subs products are left out of the type set; the three products
					// here are all subs, so the set holds one type and the same-type check passes.
					if (!"play_pass_subs".equals(product.productType)) {
						productTypes.add(product.productType);
					}
				}

				if (productTypes.size() > 1) {
					throw new IllegalArgumentException("All products should be of the same product type.");
				} else {
					productDetailsParamsBuilder.productList = com.google.android.gms.internal.play_billing.s_2.j(productList);
					if (productDetailsParamsBuilder.productList == null) {
						throw new IllegalArgumentException("Product list must be set to a non empty list.");
					} else {
						QueryProductDetailsParams params = new QueryProductDetailsParams(productDetailsParamsBuilder);
						this.activity.billingClient.queryProductDetailsAsync(params, new BillingUpdateHandler(this.activity));
						BillingClient billingClient = this.activity.billingClient;
						// Built with this object as holder, which onPurchasesLoaded casts back to
						// SubscriptionQuery to reach the activity.
						PurchaseQueryCallback query = new PurchaseQueryCallback(this, wasSubscribed);
						// If runTask returns null, the query callback runs at once with w_2.C, so the
						// saved flag and the reconnect logic still run.
						if (BillingClient.runTask(new PurchaseQueryTask(billingClient, query), 30000L, new b7.a_2(billingClient, 25, query), billingClient.getHandler(), billingClient.getExecutor()) == null) {
							billingClient.logOperationFailure(25, 9, billingClient.failureResult());
							query.onPurchasesLoaded(com.google.android.gms.internal.play_billing.w_2.C);
						}

					}
				}
			}
		}

	}
}
