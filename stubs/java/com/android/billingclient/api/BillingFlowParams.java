// Stand-in for the billing library's BillingFlowParams (fields untyped): productHasPackageName,
// subscriptionUpdateParams, productDetailsParamsList and skuDetailsList.
package com.android.billingclient.api;

public class BillingFlowParams {
    public boolean productHasPackageName;
    public Object subscriptionUpdateParams;
    public Object productDetailsParamsList;
    public Object skuDetailsList;

    public BillingFlowParams(int kind) {
    }

    // Stand-in for BillingFlowParams.ProductDetailsParams; productDetails is the product.
    public static class ProductDetailsParams {
        public final ProductDetails productDetails;

        public ProductDetailsParams(Builder builder) {
            productDetails = builder.productDetails;
        }

        // Stand-in for BillingFlowParams.ProductDetailsParams.Builder: productDetails is the
        // product, offerToken the offer token.
        public static class Builder {
            public ProductDetails productDetails;
            public String offerToken;

            public Builder(int kind, boolean flag) {
            }
        }
    }

    // Stand-in for BillingFlowParams.SubscriptionUpdateParams (carries nothing).
    public static class SubscriptionUpdateParams {
        public SubscriptionUpdateParams(int kind) {
        }
    }
}
