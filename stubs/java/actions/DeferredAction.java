// Stand-in for the work library's posted action (used only by branches the app never reaches).
package actions;

public class DeferredAction implements Runnable {
    public DeferredAction(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
