// Stand-in for the ads SDK's built ad request (holds nothing: no real request is made).
package v3;

public class f_2 {
    public f_2(e_2 builder) {
    }
}
