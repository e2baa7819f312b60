// Stand-in for the notification manager compat: posts through the framework NotificationManager.
package h0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class e0_2 {
    public final NotificationManager b;

    public e0_2(Context context) {
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Posts under id 2, the id the callers use when they post directly.
    public void b(Notification notification) {
        b.notify(2, notification);
    }
}
