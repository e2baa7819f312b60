// Stand-in for the billing library's service connection (used only by branches the app never reaches).
package g3;

public class n_2 {
    public c_2 B;

    public void d(e_2 result) {
    }
}
