// Stand-in for the work library's task executor (used only by branches the app never reaches).
package executors;

public interface TaskExecutor {
}
