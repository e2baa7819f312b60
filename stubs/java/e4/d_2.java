// Stand-in for the ads SDK's overlay controller (used only by branches the app never reaches).
package e4;

public class d_2 {
    public void c4() {
    }
}
