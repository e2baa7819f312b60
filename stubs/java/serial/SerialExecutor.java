// Stand-in for the work library's serial executor (used only by branches the app never reaches).
package serial;

public class SerialExecutor implements executors.TaskExecutor {
    public void submit(Runnable task) {
    }
}
