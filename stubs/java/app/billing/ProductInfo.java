// Stand-in for the billing library's product details as the app's update handler reads them
// (the same object as ProductDetails, whose productId and subscriptionOfferDetails it repeats as
// productId and offers).
package app.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductInfo extends ProductDetails {
    public final String productId;
    public final List offers;

    public ProductInfo(String productId, JSONObject json, ArrayList offers) {
        super(productId, json, offers);
        this.productId = productId;
        this.offers = offers;
    }
}
