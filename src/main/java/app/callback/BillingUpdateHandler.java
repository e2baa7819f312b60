/*
 * Receives Play Billing results for the activity. The first method refills the activity's
 * subscription list and its map of product id to offer token from a product-details query. The
 * second grants the ad-free subscription from purchase updates. A grant sets the static adsRemoved
 * flag, calls removeAds, saves the flag under "MEM11", restarts the socket when the power button
 * is on, and shows a result dialog on the UI thread. Both methods write directly into fields of
 * the MainActivity given at construction.
 */
package app.callback;

import android.content.SharedPreferences;

import app.prefs.AppPreferences;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;
import java.util.Objects;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import org.json.JSONObject;

public final class BillingUpdateHandler {
    public final MainActivity activity;

    public BillingUpdateHandler(MainActivity activity) {
        this.activity = activity;
    }

    
    public void onSubscriptionsLoaded(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // The resulting string is discarded, so this line leaves no state behind.
        Objects.toString(queryProductDetailsResult);

        // Both collections are cleared before the response code is checked, so a failed query
        // leaves them empty rather than holding the previous results.
        activity.subscriptionList.clear();
        activity.offerTokens.clear();

        // Response code 0 is the billing success code. A null product list on success also leaves
        // both collections empty.
        if (billingResult.responseCode == 0) {
            List productDetailsList = queryProductDetailsResult.productDetailsList;
            if (productDetailsList != null) {
                activity.subscriptionList.addAll(productDetailsList);

                // Only the first subscription offer of each product is kept. A product with a null
                // or empty offer list gets no entry in offerTokens, and a later product with the
                // same id replaces the earlier token.
                for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                    List offers = productDetails.subscriptionOfferDetails;
                    if (offers != null && !offers.isEmpty()) {
                        String offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).offerToken;
                        activity.offerTokens.put(productDetails.productId, offerToken);
                    }
                }
            }
        }

    }

   
    /**
     * Runs only for a success code with a non-null list, and handles each purchase on its own. One
     * update carrying two subscription purchases therefore grants twice and shows two dialogs.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.responseCode == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                Objects.toString(purchase);
                boolean isSubscription = false;
                // A purchase counts when any of its products is one of the three subscription ids.
                // The first match ends the search.
                for (Object product : purchase.getProducts()) {
                    String sku = (String) product;
                    if (sku.equals("server_walkie_talkie_subscription") || sku.equals("server_walkie_talkie_subscription6") || sku.equals("server_walkie_talkie_subscription12")) {
                        isSubscription = true;
                        break;
                    }
                }
                if (isSubscription) {
                    // A purchase whose JSON lacks purchaseState reads as 1 and is granted.
                    if (purchase.json.optInt("purchaseState", 1) == 4) {
                        // Pending purchases are not granted until they complete
                        continue;
                    }
                    // Acknowledge purchase if needed
                    JSONObject jsonObject = purchase.json;
                    // A missing "acknowledged" field reads as true, so only purchases that
                    // explicitly report false are acknowledged. The token comes from "token",
                    // falling back to "purchaseToken".
                    if (!jsonObject.optBoolean("acknowledged", true)) {
                        String purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        } else {
                            AcknowledgePurchaseParams acknowledgeRequest = new AcknowledgePurchaseParams();
                            acknowledgeRequest.purchaseToken = purchaseToken;
                            // The activity is passed as the listener, so the acknowledgement
                            // result is delivered to it.
                            activity.billingClient.acknowledgePurchase(acknowledgeRequest, activity);
                        }
                    }

                    // The static flag is set first, so removeAds and the saved preference below
                    // both see the new value.
                    MainActivity.adsRemoved = true;
                    activity.removeAds();

                    AppPreferences prefs = AppPreferences.getInstance(activity);
                    boolean adsRemoved = MainActivity.adsRemoved;
                    SharedPreferences.Editor edit = prefs.prefs.edit();
                    edit.putBoolean("MEM11", adsRemoved);
                    // commit writes synchronously and blocks this thread until the preference file
                    // is written, unlike apply.
                    edit.commit();

                    // Restarts the socket only while the power button is checked. Any failure
                    // during disconnect or connect is ignored, so the grant stands and the dialog
                    // is still shown.
                    if (activity.powerButton.isChecked()) {
                        try {
                            activity.walkieService.disconnectSocket();
                            activity.walkieService.connectSocket();
                        } catch (Exception ignored) {
                        }
                    }

                    String title = activity.getString(R.string.UPGRADE);
                    String message = activity.getString(R.string.UPGRADE_SUCCESSFUL_MESSAGE);
                    String positiveButton = activity.getString(R.string.OK);
                    // Posted through runOnUiThread so the dialog is built on the main thread,
                    // whichever thread delivers this callback.
                    activity.runOnUiThread(new DialogRunnable(activity, title, message, positiveButton));
                } else {
                    // Handle invalid or non-subscription purchase
                    String title = activity.getString(R.string.UPGRADE);
                    // Purchases with none of the three ids get the unsuccessful message and leave
                    // adsRemoved and the saved preference untouched.
                    String message = activity.getString(R.string.UPGRADE_UNSUCCESSFUL_MESSAGE);
                    String positiveButton = activity.getString(R.string.OK);
                    activity.runOnUiThread(new DialogRunnable(activity, title, message, positiveButton));
                }
            }
        }
    }
}
