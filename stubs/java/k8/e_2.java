// Stand-in for the ads SDK's string length helper (used only by branches the app never reaches).
package k8;

public class e_2 {
    public static int e(int length, String text) {
        return 0;
    }
}
