// Stand-in for the ads SDK's ad request builder under its second name (see v3.e_2).
package adrequest;

public class RequestBuilder extends v3.e_2 {
    public RequestBuilder(int kind) {
        super(kind);
    }
}
