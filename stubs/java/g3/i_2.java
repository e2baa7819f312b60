// Stand-in for the billing library's product details: c is the product id, b its JSON, h its
// subscription offers (h_2); a() is the one-time offer, which subscriptions do not have.
package g3;

import java.util.ArrayList;

import org.json.JSONObject;

public class i_2 {
    public final String c;
    public final JSONObject b;
    public final ArrayList h;

    public i_2(String productId, JSONObject json, ArrayList offers) {
        c = productId;
        b = json;
        h = offers;
    }

    public OneTimeOffer a() {
        return null;
    }

    public static final class OneTimeOffer {
        public String a;
    }
}
