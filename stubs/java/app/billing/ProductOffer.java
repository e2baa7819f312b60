// Stand-in for the billing library's subscription offer as the app's update handler reads it
// (the same object as ProductDetails.SubscriptionOfferDetails, plus its offer token).
package app.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class ProductOffer extends ProductDetails.SubscriptionOfferDetails {
    public final String offerToken;

    public ProductOffer(String offerToken, List pricingPhases) {
        super(pricingPhases);
        this.offerToken = offerToken;
    }
}
