// Stand-in for the billing library's subscription offer as the app's update handler reads it
// (the same object as g3.h_2, plus its offer token).
package app.billing;

import java.util.List;

public class ProductOffer extends g3.h_2 {
    public final String offerToken;

    public ProductOffer(String offerToken, List pricingPhases) {
        super(pricingPhases);
        this.offerToken = offerToken;
    }
}
