// Stand-in for the billing library's acknowledge-purchase parameters.
package app.purchase;

public class AcknowledgeRequest {
    public String purchaseToken;
}
