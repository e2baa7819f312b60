/*
 * Mutable generic box for one object; toString prints its value, or "null" when empty.
 */
package w9;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
    public T element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
