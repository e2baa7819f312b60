// Stand-in for the tasks library's task: listeners added to b run once the result is set;
// p() runs them if it already is.
package w5;

import java.util.ArrayList;

public class o_2 {
    public final Listeners b = new Listeners();
    private boolean complete;
    private Object result;

    public synchronized void setResult(Object value) {
        result = value;
        complete = true;
        p();
    }

    public synchronized void p() {
        if (!complete) {
            return;
        }
        for (l_2 entry : b.take()) {
            Object value = result;
            entry.a.execute(() -> entry.b.b(value));
        }
    }

    public static final class Listeners {
        private final ArrayList<l_2> entries = new ArrayList<>();

        public synchronized void d(l_2 entry) {
            entries.add(entry);
        }

        synchronized ArrayList<l_2> take() {
            ArrayList<l_2> taken = new ArrayList<>(entries);
            entries.clear();
            return taken;
        }
    }
}
