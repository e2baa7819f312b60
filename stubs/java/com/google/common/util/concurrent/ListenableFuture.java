// Stand-in for Guava's ListenableFuture (used only by branches the app never reaches); same shape as
// the real interface, which Robolectric's Guava also puts on the test class path.
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
