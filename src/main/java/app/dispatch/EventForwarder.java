/*
 * Forwards a_2 callbacks according to a kind fixed at construction, either straight to owner.j or
 * as a b7.a_2 task handed to g9.b_2.a.
 */
package app.dispatch;

import app.dispatch.g_2;
import y8.a_2;

public final class EventForwarder implements a_2 {
    public final g_2 owner;
    public final int kind;

    public EventForwarder(g_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(Object... args) {
        // Kinds 0, 2 and 3 become task codes 4, 5 and 6, and any kind other than 0 to 3 becomes
        // code 7.
        switch (kind){
            default:
                g9.b_2.a(new b7.a_2(this, args, 7, false));
                break;
            case 1:
                // Only args[0] is passed on, so an empty args array throws here.
                owner.j("requestHeaders", new Object[]{args[0]});
                break;
            case 0:
                g9.b_2.a(new b7.a_2(this, args, 4, false));
                break;
            case 2:
                g9.b_2.a(new b7.a_2(this, args, 5, false));
                break;
            case 3:
                g9.b_2.a(new b7.a_2(this, args, 6, false));
                break;

        }
    }
}
