// Stand-in for the billing library's pending-purchases setting (carries nothing).
package f8;

public class e_2 {
    public e_2(int kind) {
    }
}
