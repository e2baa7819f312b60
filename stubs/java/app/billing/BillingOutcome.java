// Stand-in for the billing library's result as the app's update handler reads it.
package app.billing;

public class BillingOutcome {
    public final int responseCode;

    public BillingOutcome(int responseCode) {
        this.responseCode = responseCode;
    }
}
