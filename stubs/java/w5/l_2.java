// Stand-in for the tasks library's success-listener entry: listener b runs on executor a.
package w5;

import java.util.concurrent.Executor;

public class l_2 {
    public final Executor a;
    public final e_2 b;

    public l_2(Executor executor, e_2 listener) {
        a = executor;
        b = listener;
    }
}
