// Stand-in for the billing library's QueryProductDetailsParams; productList is the product list.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    public final List productList;

    public QueryProductDetailsParams(Builder builder) {
        productList = builder.productList;
    }

    // Stand-in for QueryProductDetailsParams.Builder; productList is the product list.
    public static class Builder {
        public List productList;
    }

    // Stand-in for QueryProductDetailsParams.Product: productId is the product id, productType
    // its type.
    public static class Product {
        public final String productId;
        public final String productType;

        public Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        // Stand-in for QueryProductDetailsParams.Product.Builder.
        public static class Builder {
            public String productId;
            public String productType;

            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
