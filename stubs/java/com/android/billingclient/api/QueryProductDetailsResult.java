// Stand-in for the billing library's QueryProductDetailsResult; productDetailsList lists the products found.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsResult {
    public final List productDetailsList;

    public QueryProductDetailsResult(List productDetailsList) {
        this.productDetailsList = productDetailsList;
    }
}
