// Stand-in for the arch-core library's SafeIterableMap: its safe iterator (used only by branches the app never reaches).
package androidx.arch.core.internal;

public class SafeIterableMap {
    public static class AscendingIterator {
        /**
         * Always empty, unlike real iteration.
         */
        public boolean hasNext() {
            return false;
        }

        public Object next() {
            return null;
        }
    }
}
