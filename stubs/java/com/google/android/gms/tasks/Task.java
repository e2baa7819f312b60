// Stand-in for the tasks library's Task: listeners added to listeners run once the result is set;
// flushIfComplete() runs them if it already is.
package com.google.android.gms.tasks;

import java.util.ArrayList;

public class Task {
    public final Listeners listeners = new Listeners();
    private boolean complete;
    private Object result;

    public synchronized void setResult(Object value) {
        result = value;
        complete = true;
        flushIfComplete();
    }

    public synchronized boolean trySetResult(Object value) {
        if (complete) {
            return false;
        }
        setResult(value);
        return true;
    }

    public synchronized void flushIfComplete() {
        if (!complete) {
            return;
        }
        for (SuccessListenerEntry entry : listeners.take()) {
            Object value = result;
            entry.executor.execute(() -> entry.listener.onSuccess(value));
        }
    }

    public static final class Listeners {
        private final ArrayList<SuccessListenerEntry> entries = new ArrayList<>();

        /**
         * An added entry does not run even if the task is complete, unlike the real
         * addOnSuccessListener, so flushIfComplete must follow.
         */
        public synchronized void add(SuccessListenerEntry entry) {
            entries.add(entry);
        }

        synchronized ArrayList<SuccessListenerEntry> take() {
            ArrayList<SuccessListenerEntry> taken = new ArrayList<>(entries);
            entries.clear();
            return taken;
        }
    }
}
