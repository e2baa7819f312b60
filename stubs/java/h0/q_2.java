// Stand-in for the notification builder compat: collects fields and builds a framework Notification.
package h0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

public class q_2 {
    private final Context context;
    private final String channelId;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public int o;
    // Holds icon, flags, sound and vibration until build.
    public final Notification s = new Notification();

    public q_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
    }

    // Caps a title or text at 5120 characters.
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public void c(int flag, boolean on) {
        if (on) {
            s.flags |= flag;
        } else {
            s.flags &= ~flag;
        }
    }

    public void e(Uri sound) {
        s.sound = sound;
        s.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
    }

    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setWhen(s.when).setSmallIcon(s.icon).setContentTitle(e).setContentText(f)
                .setContentIntent(g).setColor(o).setPriority(j).setVibrate(s.vibrate)
                .setOngoing((s.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((s.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (s.sound != null) {
            builder.setSound(s.sound, s.audioAttributes);
        }
        return builder.build();
    }
}
