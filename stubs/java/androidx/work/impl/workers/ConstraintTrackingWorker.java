// Stand-in for the work library's constraint-tracking worker (used only by branches the app never reaches).
package androidx.work.impl.workers;

import android.content.Context;

public class ConstraintTrackingWorker {
    public final Object E = new Object();
    public boolean F;
    public final Future G = new Future();
    public ConstraintTrackingWorker H;
    public Object D;

    public Data getInputData() {
        return new Data();
    }

    public Factory getWorkerFactory() {
        return new Factory();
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

    public b7.b_2 startWork() {
        return null;
    }

    public static class Data {
        public String b(String key) {
            return null;
        }
    }

    public static class Factory {
        public ConstraintTrackingWorker a(Context context, String className, Object params) {
            return null;
        }
    }

    public static class Future {
        public void j(Object result) {
        }
    }
}
