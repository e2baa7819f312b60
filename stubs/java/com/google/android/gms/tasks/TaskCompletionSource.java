// Stand-in for the tasks library's TaskCompletionSource; task is its task, and trySetResult sets the result only once.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public final Task task = new Task();

    /**
     * A second call here overwrites the result and runs new listeners again, while the real
     * TaskCompletionSource throws when the task is already complete.
     */
    public void setResult(Object result) {
        task.setResult(result);
    }

    public boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }
}
