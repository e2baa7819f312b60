// Stand-in for the ads SDK's client logger (used only by branches the app never reaches).
package g4;

public class j_2 {
    public static void e(String message) {
    }

    public static void h(String message, Throwable error) {
    }
}
