// Stand-in for the billing library's product query parameters builder; y is the product list.
package r2;

public class i_2 {
    public java.util.List y;
}
