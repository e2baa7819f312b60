// Stand-in for the ads SDK's ad request builder (holds nothing: no real request is made).
package v3;

public class e_2 {
    public e_2(int kind) {
    }
}
