/*
 * Mutable box for one int; toString prints its value.
 */
package w9;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
