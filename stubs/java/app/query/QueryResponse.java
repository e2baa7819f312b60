// Stand-in for the billing library's product query result.
package app.query;

import java.util.List;

public class QueryResponse {
    public final List productDetailsList;

    public QueryResponse(List productDetailsList) {
        this.productDetailsList = productDetailsList;
    }
}
