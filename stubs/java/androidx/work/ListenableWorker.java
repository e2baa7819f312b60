// Stand-in for the work library's ListenableWorker, holding its failure and retry results (used only by branches the app never reaches).
package androidx.work;

public class ListenableWorker {
    public abstract static class Result {
        public static final class Failure extends Result {
        }

        public static final class Retry extends Result {
        }
    }
}
