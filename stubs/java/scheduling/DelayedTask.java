// Stand-in for the support library's posted recreation task (used only by branches the app never reaches).
package scheduling;

public class DelayedTask implements Runnable {
    public DelayedTask(Object owner, int kind, Object value) {
    }

    @Override
    public void run() {
    }
}
