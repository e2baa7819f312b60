// Stand-in for the fragment library's pending operation (used only by branches the app never reaches).
package n1;

public class d0_2 {
    public void y(boolean value) {
    }
}
