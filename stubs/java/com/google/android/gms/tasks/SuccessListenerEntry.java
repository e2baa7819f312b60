// Stand-in for the tasks library's success-listener entry: listener runs on executor.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class SuccessListenerEntry {
    public final Executor executor;
    public final OnSuccessListener listener;

    public SuccessListenerEntry(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
