// Stand-in for the billing library's pricing phase: a is the formatted price, b the phase kind
// (0 for the regular price).
package g3;

public class g_2 {
    public final String a;
    public final int b;

    public g_2(String formattedPrice, int kind) {
        a = formattedPrice;
        b = kind;
    }
}
