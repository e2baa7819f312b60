/*
 * Static wrappers that each make one call to a platform API of a newer Android release:
 * notification channels, broadcast receiver registration, audio focus, renderer-exit details and
 * foreground service start. Every receiver registered here uses RECEIVER_NOT_EXPORTED, so
 * broadcasts sent by other apps are not delivered to it.
 */
package app.callback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.webkit.RenderProcessGoneDetail;

import com.google.android.gms.internal.ads.mu0;
import com.google.android.gms.internal.ads.wf;

import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Thin wrappers around platform APIs of newer Android versions.
 */
public abstract class ApiCompat {
    public static NotificationChannel createChannel() {
        // Uses default importance. The id string is what notifications and later lookups must use
        // to reach this channel.
        return new NotificationChannel("my_channel_01", "channel_1", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void registerPrivateWfReceiver(Context context, wf receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void checkRendererPriority(RenderProcessGoneDetail detail) {
        // The returned priority is discarded, so only the call itself happens.
        detail.rendererPriorityAtExit();
    }

    public static void registerLocalWfReceiver(Context context, wf receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static NotificationChannel createChannel103() {
        return new NotificationChannel("my_channel_103", "channel_103", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The importance is passed through unchanged. The id is the same one getOfflineChannel looks
     * up, so a channel created here is what that method finds once it has been registered with the
     * manager.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel(
                "offline_notification_channel",
                "AdMob Offline Notifications",
                importance);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        // Returns null when no channel with this id has been created yet.
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static Intent registerReceiverForResult(Context context, IntentFilter filter) {
        // With a null receiver nothing stays registered. The call only returns the current sticky
        // Intent matching the filter, or null when there is none.
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilder() {
        // The builder requests a full, lasting focus gain. It still has to be built into a request
        // before focus can be asked for.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder noPauseWhenDucked(AudioFocusRequest.Builder builder) {
        // Returns the same builder, so the calls can be chained onto createAudioFocusBuilder.
        return builder.setWillPauseWhenDucked(false);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void registerWfReceiver(Context context, wf receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerAdsReceiver(Context context, mu0 receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void abandonAudioFocus(AudioManager am, AudioFocusRequest request) {
        // Releases focus only for the same request object that was used to gain it.
        am.abandonAudioFocusRequest(request);
    }

    public static void checkRendererCrash(RenderProcessGoneDetail detail) {
        // The crash flag is read and discarded, as in checkRendererPriority.
        detail.didCrash();
    }

    public static void startForegroundCompat(MainActivity activity, Intent intent) {
        // Under the platform's rules, the started service has to call startForeground shortly
        // after starting or the system stops it.
        activity.startForegroundService(intent);
    }
}
