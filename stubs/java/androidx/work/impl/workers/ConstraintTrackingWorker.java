// Stand-in for the work library's constraint-tracking worker (used only by branches the app never reaches).
package androidx.work.impl.workers;

import android.content.Context;

public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public boolean areConstraintsUnmet;
    public final SettableFuture future = new SettableFuture();
    public ConstraintTrackingWorker delegate;
    public Object workerParameters;

    public Data getInputData() {
        return new Data();
    }

    public WorkerFactory getWorkerFactory() {
        return new WorkerFactory();
    }

    public Context getApplicationContext() {
        return null;
    }

    public java.util.UUID getId() {
        return null;
    }

    public Object getTaskExecutor() {
        return null;
    }

    public java.util.concurrent.Executor getBackgroundExecutor() {
        return null;
    }

    /**
     * Null here, as are the context, id and executors, while a real worker's startWork gives a
     * future of its result.
     */
    public com.google.common.util.concurrent.ListenableFuture startWork() {
        return null;
    }

    public static class Data {
        public String getString(String key) {
            return null;
        }
    }

    public static class WorkerFactory {
        public ConstraintTrackingWorker createWorkerWithDefaultFallback(Context context, String className, Object params) {
            return null;
        }
    }

    public static class SettableFuture {
        public void set(Object result) {
        }
    }
}
