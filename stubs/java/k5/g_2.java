// Stand-in for the billing library's purchase-flow product parameters builder: z is the
// product, A the offer token.
package k5;

public class g_2 {
    public g3.i_2 z;
    public String A;

    public g_2(int kind, boolean flag) {
    }
}
