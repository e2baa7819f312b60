// Stand-in for the tasks library's TaskCompletionSource; task is its task.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
