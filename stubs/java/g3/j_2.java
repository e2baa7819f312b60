// Stand-in for the billing library's product request entry: a is the product id, b its type.
package g3;

public class j_2 {
    public final String a;
    public final String b;

    public j_2(String productId, String productType) {
        a = productId;
        b = productType;
    }
}
