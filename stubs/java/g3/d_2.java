// Stand-in for the billing library's purchase-flow product parameters; a is the product.
package g3;

public class d_2 {
    public final i_2 a;

    public d_2(k5.g_2 builder) {
        a = builder.z;
    }
}
