// Stand-in for a listenable future (used only by branches the app never reaches).
package b7;

import java.util.concurrent.Executor;

public interface b_2 {
    void b(Runnable listener, Executor executor);
}
