// Stand-in for the compat activity delegate: M is the support action bar, null while none is set.
package j;

public class y_2 {
    public h0_2 M;

    // Ensures the window decor; the framework window already holds the content, so nothing to do.
    public void A() {
    }
}
