// Stand-in for the billing library's ProductDetails: productId is the product id, json its JSON,
// subscriptionOfferDetails its subscription offers (SubscriptionOfferDetails);
// getOneTimePurchaseOfferDetails() is the one-time offer, which subscriptions do not have.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductDetails {
    public final String productId;
    public final JSONObject json;
    public final ArrayList subscriptionOfferDetails;

    public ProductDetails(String productId, JSONObject json, ArrayList offers) {
        this.productId = productId;
        this.json = json;
        subscriptionOfferDetails = offers;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        // Always null here, even for an in-app product, while the library gives the one-time offer
        // for in-app products and null for subscriptions.
        return null;
    }

    public static final class OneTimePurchaseOfferDetails {
        public String offerToken;
    }

    // Stand-in for ProductDetails.SubscriptionOfferDetails; offerToken is its offer token,
    // pricingPhases.pricingPhaseList lists its pricing phases (PricingPhase).
    public static class SubscriptionOfferDetails {
        public final String offerToken;
        public final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String offerToken, List pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(pricingPhases);
        }
    }

    public static final class PricingPhases {
        public final List pricingPhaseList;

        public PricingPhases(List pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }
    }

    // Stand-in for ProductDetails.PricingPhase: formattedPrice is the formatted price, phaseKind
    // the phase kind (0 for the regular price).
    public static class PricingPhase {
        public final String formattedPrice;
        public final int phaseKind;

        public PricingPhase(String formattedPrice, int kind) {
            this.formattedPrice = formattedPrice;
            phaseKind = kind;
        }
    }
}
