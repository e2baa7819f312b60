// Stand-in for the ads SDK's built ad request under its second name (see v3.f_2).
package adrequest;

public class AdLoadRequest extends v3.f_2 {
    public AdLoadRequest(v3.e_2 builder) {
        super(builder);
    }
}
