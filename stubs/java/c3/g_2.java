// Stand-in for the billing library's product query parameters; y is the product list (z is
// read only by branches the app never reaches).
package c3;

import java.util.List;

public class g_2 {
    public final List y;
    public Object z;

    public g_2(r2.i_2 builder) {
        y = builder.y;
    }
}
