/*
 * Single shared instance used as the receiver when a function reference is built without one.
 */
package w9;

import java.io.Serializable;

public final class NoReceiver implements Serializable {
    public static final NoReceiver NO_RECEIVER = new NoReceiver();
}
