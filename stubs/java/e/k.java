// Stand-in for the activity library's component activity (used only by branches the app never reaches).
package e;

public class k {
    public static void g(k owner) {
    }
}
