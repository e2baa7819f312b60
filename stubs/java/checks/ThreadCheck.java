// Stand-in for the ads SDK's main-thread check (used only by branches the app never reaches).
package checks;

public class ThreadCheck {
    public static void checkMainThread(String message) {
    }
}
