// Stand-in for NotificationCompat: its Builder collects fields and builds a framework Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

public class NotificationCompat {
    public static class Builder {
        private final Context context;
        private final String channelId;
        public CharSequence contentTitle;
        public CharSequence contentText;
        public PendingIntent contentIntent;
        public int priority;
        public int color;
        // Holds icon, flags, sound and vibration until build.
        public final Notification notification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
        }

        // Caps a title or text at 5120 characters.
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > 5120) {
                return text.subSequence(0, 5120);
            }
            return text;
        }

        public void setFlag(int flag, boolean on) {
            if (on) {
                notification.flags |= flag;
            } else {
                notification.flags &= ~flag;
            }
        }

        public void setSound(Uri sound) {
            notification.sound = sound;
            notification.audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
            // Only the ongoing and auto-cancel bits of flags are carried over, so other flags set
            // through setFlag are lost; the library's builder copies all flags and more fields
            // such as lights and defaults.
            builder.setWhen(notification.when).setSmallIcon(notification.icon).setContentTitle(contentTitle)
                    .setContentText(contentText).setContentIntent(contentIntent).setColor(color)
                    .setPriority(priority).setVibrate(notification.vibrate)
                    .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            if (notification.sound != null) {
                builder.setSound(notification.sound, notification.audioAttributes);
            }
            return builder.build();
        }
    }
}
