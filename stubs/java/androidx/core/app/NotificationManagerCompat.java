// Stand-in for NotificationManagerCompat: posts through the framework NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    public final NotificationManager notificationManager;

    public NotificationManagerCompat(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Posts under id 2, the id the callers use when they post directly.
    public void post(Notification notification) {
        notificationManager.notify(2, notification);
    }
}
