// Stand-in for the billing library's subscription offer; b.a lists its pricing phases (g_2).
package g3;

import java.util.List;

public class h_2 {
    public final PricingPhases b;

    public h_2(List pricingPhases) {
        b = new PricingPhases(pricingPhases);
    }

    public static final class PricingPhases {
        public final List a;

        public PricingPhases(List a) {
            this.a = a;
        }
    }
}
