// Stand-in for the billing library's product details as the app's update handler reads them
// (the same object as g3.i_2, whose c and h it repeats under these names).
package app.billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductInfo extends g3.i_2 {
    public final String productId;
    public final List offers;

    public ProductInfo(String productId, JSONObject json, ArrayList offers) {
        super(productId, json, offers);
        this.productId = productId;
        this.offers = offers;
    }
}
