// Stand-in for the work library's Logger (used only by branches the app never reaches).
package androidx.work;

public class Logger {
    public static Logger get() {
        return new Logger();
    }

    /**
     * Messages are discarded.
     */
    public void debug(Object... args) {
    }

    public void error(Object... args) {
    }
}
