/*
 * Dispatches socket events for the walkie-talkie service. Each instance is registered with a fixed
 * kind, and call reads the positional event arguments for that kind and updates shared static
 * state on WalkieTalkieService and MainActivity. Incoming voice, text messages, invitations,
 * popups, media, authentication, server settings and connection changes each have their own
 * branch. Most branches first check AppPreferences power-on and whether the activity is visible.
 * They then either post a Runnable to the activity's UI thread or raise a system notification when
 * it is hidden. UI work sits in catch-all blocks, so a missing activity drops the update instead
 * of breaking the socket thread.
 */
package app.callback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.json.JSONArray;
import org.json.JSONObject;

import audio.pushtotalk.PttAudioRecorder;
import media.AudioDataTask;
import app.prefs.AppPreferences;
import tasks.DelayedTask;
import io.socket.emitter.Emitter;

public final class ServiceEventHandler implements Emitter.Listener {
    /**
     * Fixed at construction and picks the branch in call. Any value outside 0 to 9 is treated as a
     * connection-state event.
     */
    public final int kind;

    /**
     * Service that owns the audio player, timers, handler and notification manager that the
     * branches use.
     */
    public final WalkieTalkieService ctx;

    public ServiceEventHandler(WalkieTalkieService ctx, int kind) {
        this.kind = kind;
        this.ctx = ctx;
    }

    @Override
    public void call(Object... args) {
        boolean uiForeground;

        switch (kind) {
            case 0: {
                // The visibility read is guarded, so any failure counts as the UI being in the
                // background.
                uiForeground = false;
                try {
                    uiForeground = MainActivity.visible;
                } catch (Exception e) {
                }

                // Voice is processed only when power is on and either preference MEM14 is set
                // (default true) or the UI is in front.
                if (AppPreferences.getInstance(ctx).isPowerOn() &&
                        (AppPreferences.getInstance(WalkieTalkieService.instance).prefs.getBoolean("MEM14", true) || uiForeground)) {

                    // Frames whose third argument is not a byte array are ignored. The other
                    // arguments are read by position: index 0 is the name, 4 the talker id, and
                    // index 1 is not used.
                    if (args[2] instanceof byte[]) {
                        String talkerName = (String) args[0];
                        byte[] buffer     = (byte[]) args[2];
                        boolean play = (Boolean) args[3];
                        String talkerId  = (String) args[4];
                        String lockText  = (String) args[5];
                        String dollarText  = (String) args[6];
                        String model     = (String) args[7];

                        try {
                            // Skips the cleanup when no activity is attached.
                            ((MainActivity) WalkieTalkieService.mainActivity).getClass();
                            // An incoming frame aborts and releases any recording in progress,
                            // then clears the static reference so a later recording starts fresh.
                            // Failures while stopping are ignored, but the reference is still
                            // cleared.
                            PttAudioRecorder rec = MainActivity.pttRecorder;
                            if (rec != null) {
                                try {
                                    rec.abort();
                                    MainActivity.pttRecorder.release();
                                } catch (Exception e) {
                                }
                                MainActivity.pttRecorder = null;
                            }
                        } catch (Exception e) {
                        }

                        // muted becomes 1 if the talker id matches any entry. Duplicates in the
                        // list change nothing.
                        ArrayList<String> mutedUsers = AppPreferences.getInstance(this.ctx).getMutedUsers();
                        int muted = 0;
                        for (int i = 0; i < mutedUsers.size(); i++) {
                            String entry = (String) mutedUsers.get(i);
                            if (entry.equals(talkerId)) {
                                muted = 1;
                            }
                        }
                        // Cancel followed by start restarts the keep-alive countdown on every
                        // frame, so it runs out only when frames stop arriving.
                        if (this.ctx.keepAliveTimer != null) {
                            this.ctx.keepAliveTimer.cancel();
                            this.ctx.keepAliveTimer.start();
                        }

                        // Scans the buffer as 16-bit little-endian signed samples and maps the
                        // largest positive sample to a level from 0 to 10. A trailing odd byte is
                        // skipped because the loop tests i + 1 < length.
                        int volumeLevel = 0;
                        int peak   = 0;
                        for (int i = 0; i + 1 < buffer.length; i += 2) {
                            // For example, bytes 0x10, 0x27 give (39 << 8) + 16 = 10000, and 10000
                            // / 2700 = 3. A full-scale 32767 gives 12, which is capped to 10.
                            // Negative samples never exceed peak, which starts at 0.
                            int value = (buffer[i + 1] << 8) + (buffer[i] & 0xFF);
                            if (value > peak) {
                                volumeLevel = value / 2700;
                                if (volumeLevel > 10) {
                                    volumeLevel = 10;
                                }
                                peak = value;
                            }
                        }


                        try {
                            final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                            // getClass throws when no activity is registered, and the catch then
                            // skips the level update.
                            activity.getClass();
                            ActivityActionRunnable task = new ActivityActionRunnable(activity, volumeLevel, 1);
                            activity.runOnUiThread(task);
                        } catch (Exception e) {
                        }

                        boolean mediaPlaying   = false;
                        boolean silentMode = false;
                        try {
                            mediaPlaying   = MainActivity.mediaPlaying;
                            silentMode = MainActivity.silentMode;
                        } catch (Exception e) {
                        }

                        // muteState 2 marks the frame as silenced (muted talker, other media
                        // playing, or silent mode) and the audio is dropped. A value of 1 means
                        // the frame was eligible for playback.
                        int muteState = 2;
                        if (muted != 0 || mediaPlaying || silentMode) {
                            muteState = 2;
                        } else {
                            muteState = 1;
                            // Audio is written only when a player exists and the sender's play
                            // flag is set. Write failures are ignored, and the track is started
                            // only if it is not already playing.
                            if (this.ctx.audioPlayer != null && play) {
                                AudioTrack track = (AudioTrack) this.ctx.audioPlayer.track;
                                try {
                                    track.write(buffer, 0, buffer.length);
                                } catch (Exception e) {
                                }

                                AudioTrack track2 = (AudioTrack) this.ctx.audioPlayer.track;
                                try {
                                    if (track2 != null && track2.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                                        track2.play();
                                    }
                                } catch (Exception e) {
                                }

                                // Set only on the path that wrote a frame to the track.
                                WalkieTalkieService.receiving = true;
                            }
                        }

                        // The server sends these flags as text. Only exactly "true" yields 2;
                        // anything else, including null, yields 1.
                        int lockState = (lockText != null && lockText.equals("true")) ? 2 : 1;
                        int dollarState = (dollarText != null && dollarText.equals("true")) ? 2 : 1;

                        try {
                            final MainActivity activity =
                                    (MainActivity) WalkieTalkieService.mainActivity;
                            // Characters 3 to 7 of the talker id form the short id. An id shorter
                            // than 8 characters throws here, and the catch skips the UI update.
                            String shortId = talkerId.substring(3, 8);
                            activity.getClass();
                            MainUiUpdateRunnable task =
                                    new MainUiUpdateRunnable(activity,
                                            shortId,
                                            talkerName,
                                            talkerId,
                                            lockState,
                                            dollarState,
                                            muteState);
                            activity.runOnUiThread(task);
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }

            case 1: {
                // Hands the byte array at index 2 to DelayedTask and runs it on the service
                // handler instead of the socket thread.
                DelayedTask task = new DelayedTask(this, (byte[]) args[2], 16, false);
                this.ctx.handler.post(task);
                return;
            }
            case 2: {
                // Only index 0 of this array is used, as the notification title.
                String[] listA = new String[10];

                // Message fields are stored statically before any check, so they hold the latest
                // message even when it is muted or power is off. The short-id substring is outside
                // any try, so a sender id shorter than 8 characters makes call throw here.
                WalkieTalkieService.messageChannel = (Integer) args[0];
                WalkieTalkieService.messageSenderName = (String)  args[1];
                WalkieTalkieService.messageSenderId  = (String)  args[2];
                WalkieTalkieService.messageSenderShortId = WalkieTalkieService.messageSenderId.substring(3, 8);
                WalkieTalkieService.messageText = (String)  args[3];
                // Tapping the notification brings MainActivity forward through a launcher-style
                // intent. With FLAG_UPDATE_CURRENT, request code 0 reuses and refreshes one
                // PendingIntent, which the invitation branch also uses.
                final Intent intent = new Intent(this.ctx, MainActivity.class);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent contentIntent = PendingIntent.getActivity(this.ctx, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                listA[0] = this.ctx.getString(R.string.MESSAGE_RECEIVED);
                boolean visible = false;
                try {
                    visible = MainActivity.visible;
                } catch (Exception e) {
                }
                if (AppPreferences.getInstance(this.ctx).isPowerOn()) {
                    ArrayList<String> mutedUsers = AppPreferences.getInstance(this.ctx).getMutedUsers();
                    boolean muted = false;
                    for (int i = 0; i < mutedUsers.size(); i++) {
                        String mutedId = mutedUsers.get(i);
                        if (mutedId.equals(WalkieTalkieService.messageSenderId)) {
                            muted = true;
                        }
                    }

                    if (!muted) {
                        // Only when the UI is hidden is the message marked pending and a
                        // notification raised. A visible UI gets only the in-app update below.
                        if (!visible) {
                            WalkieTalkieService.messagePending = true;
                            // From Android O a channel is required, so the channel from
                            // ApiCompat.createChannel is registered and the builder targets
                            // my_channel_01. Notification id 2 is shared with invitations, so a
                            // newer one replaces the older.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                NotificationChannel nc = ApiCompat.createChannel();
                                final NotificationManager nm = (NotificationManager) this.ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                                nm.createNotificationChannel(nc);
                                NotificationCompat.Builder nb = new NotificationCompat.Builder(this.ctx, "my_channel_01");
                                nb.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(listA[0]);
                                nb.contentText = NotificationCompat.Builder.limitCharSequenceLength(WalkieTalkieService.messageSenderName);
                                nb.notification.icon = R.mipmap.ic_launcher_round;
                                nb.contentIntent = contentIntent;
                                nb.color = 0xFFFF0000;
                                nb.setFlag(Notification.FLAG_ONGOING_EVENT, false);
                                nb.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                                        nb.setSound(uri);
                                        nb.notification.vibrate = new long[]{100, 100, 100, 100};
                                        nb.priority = 0;
                                Notification n = nb.build();
                                nm.notify(2, n);
                            } else {
                                // Older releases have no channels. Here the notification goes
                                // through a new NotificationManagerCompat stored on the service.
                                NotificationCompat.Builder nb = new NotificationCompat.Builder(this.ctx, "miscellaneous");
                                nb.notification.icon = R.mipmap.ic_launcher_round;
                                nb.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(listA[0]);
                                nb.contentText = NotificationCompat.Builder.limitCharSequenceLength(WalkieTalkieService.messageSenderName);
                                nb.contentIntent = contentIntent;
                                nb.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                                nb.color = 0xFFFF0000;
                                nb.setFlag(Notification.FLAG_ONGOING_EVENT, false);
                                        nb.setSound(uri);
                                        nb.notification.vibrate = new long[]{100, 100, 100, 100};
                                        nb.priority = 0;
                                Notification n = nb.build();
                                this.ctx.notificationManager = new NotificationManagerCompat(this.ctx);
                                this.ctx.notificationManager.post(n);
                            }
                        }

                        try {
                            // The in-app update runs whether or not a notification was shown. It
                            // passes the sender id in a one-element JSON array; a missing activity
                            // makes getClass throw and the catch ignores it.
                            final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                            int channel = WalkieTalkieService.messageChannel;
                            String senderId = WalkieTalkieService.messageSenderId;
                            String shortId = WalkieTalkieService.messageSenderShortId;
                            String senderName = WalkieTalkieService.messageSenderName;
                            String text = WalkieTalkieService.messageText;
                            JSONArray ids = new JSONArray();
                            ids.put(senderId);
                            activity.getClass();
                            MessageReceiveRunnable task = new MessageReceiveRunnable(activity, senderName, shortId, channel, text, ids, senderId);
                                activity.runOnUiThread(task);
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }

            case 3: {
                // Only index 0 holds text, used as the invitation title.
                String[] strArr = new String[10];
                // Invitation fields are stored statically before the power and mute checks, so
                // later handlers always read the latest sender.
                WalkieTalkieService.invitationChannel = (Integer) args[0];
                WalkieTalkieService.invitationSenderName = (String) args[1];
                WalkieTalkieService.invitationSenderId = (String) args[2];
                Intent inviteIntent = new Intent(this.ctx, MainActivity.class);
                inviteIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                inviteIntent.setAction(Intent.ACTION_MAIN);
                inviteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this.ctx, 0, inviteIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                strArr[0] = this.ctx.getString(R.string.INVITATION_RECEIVED);
                boolean visible = false;
                try {
                    visible = MainActivity.visible;
                } catch (Exception e) {
                }
                if (AppPreferences.getInstance(this.ctx).isPowerOn()) {
                    ArrayList<String> mutedUsers = AppPreferences.getInstance(this.ctx).getMutedUsers();
                    boolean muted = false;
                    for (int i = 0; i < mutedUsers.size(); i++) {
                        String mutedId = (String) mutedUsers.get(i);
                        if (mutedId.equals(WalkieTalkieService.invitationSenderId)) {
                            muted = true;
                        }
                    }
                    if (!muted) {
                        // Removing before adding keeps exactly one join-to-private-channel
                        // listener, however many invitations arrive.
                        WalkieTalkieService.socket.off("join-to-private-channel");
                        WalkieTalkieService.socket.on("join-to-private-channel", WalkieTalkieService.privateChannelListener);
                        // When the UI is in front, the activity is called directly on this socket
                        // thread. Otherwise the invitation is marked pending and a notification is
                        // raised, as for messages.
                        if (visible) {
                            try {
                                int channel = WalkieTalkieService.invitationChannel;
                                String senderName = WalkieTalkieService.invitationSenderName;
                                String senderId = WalkieTalkieService.invitationSenderId;
                                ((MainActivity) WalkieTalkieService.mainActivity).onInviteReceived(channel, senderName, senderId);
                            } catch (Exception e) {
                            }
                        } else {
                            WalkieTalkieService.invitationPending = true;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                NotificationChannel notificationChannel = ApiCompat.createChannel();
                                final NotificationManager notificationManager = (NotificationManager) this.ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.createNotificationChannel(notificationChannel);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.ctx, "my_channel_01");
                                builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(strArr[0]);
                                builder.contentText = NotificationCompat.Builder.limitCharSequenceLength(WalkieTalkieService.invitationSenderName);
                                builder.notification.icon = R.mipmap.ic_launcher_round;
                                builder.contentIntent = pendingIntent;
                                builder.color = 0xFFFF0000;
                                builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
                                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                                builder.setSound(defaultUri);
                                builder.notification.vibrate = new long[]{100L, 100L, 100L, 100L};
                                builder.priority = 0;
                                notificationManager.notify(2, builder.build());
                            } else {
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.ctx, "miscellaneous");
                                builder.notification.icon = R.mipmap.ic_launcher_round;
                                builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(strArr[0]);
                                builder.contentText = NotificationCompat.Builder.limitCharSequenceLength(WalkieTalkieService.invitationSenderName);
                                builder.contentIntent = pendingIntent;
                                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                                builder.color = 0xFFFF0000;
                                builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
                                builder.setSound(defaultUri);
                                builder.notification.vibrate = new long[]{100L, 100L, 100L, 100L};
                                builder.priority = 0;
                                this.ctx.notificationManager = new NotificationManagerCompat(this.ctx);
                                this.ctx.notificationManager.post(builder.build());
                            }
                        }
                    } else {
                        // A muted sender is declined automatically through replyToInvitation with
                        // false. With power off, nothing is sent at all.
                        WalkieTalkieService.replyToInvitation(WalkieTalkieService.invitationSenderName, WalkieTalkieService.invitationSenderId, false);
                    }
                }
                return;
            }

            case 4: {
                // Popup arguments arrive by position and once and flag2 are strings. A null once
                // makes the equals call below throw out of call.
                String title = (String) args[0];
                String text = (String) args[1];
                String buttonLabel = (String)  args[2];
                String url      = (String)  args[3];
                String name      = (String)  args[4];
                String once      = (String)  args[5];
                String flag2      = (String)  args[6];

                try {
                    uiForeground = MainActivity.visible;
                } catch (Exception e) {
                    uiForeground = false;
                }

                if (AppPreferences.getInstance(ctx).isPowerOn()) {
                    if (uiForeground) {
                        // With once equal to "true", the popup-page listener is removed after this
                        // event, so later popups are no longer received.
                        if (once.equals("true")) {
                            WalkieTalkieService.socket.off("popup-page");
                        }

                        // The popup shows when once is "false", or for any other value only if
                        // none has been shown yet. For example, once "true" with popupShown false
                        // shows it and sets the flag, and a later event with once "x" is then
                        // skipped.
                        if (once.equals("false") || !WalkieTalkieService.popupShown) {
                            WalkieTalkieService.popupShown = true;
                            try {
                                final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                                boolean finishing = activity.isFinishing();
                                // Nothing is posted to an activity that is already finishing.
                                if (!finishing) {

                                    activity.runOnUiThread(new UiRunnable(activity,
                                            title, text, url,
                                            buttonLabel, flag2, name, 0));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return;
            }

            case 5: {
                byte[] image = (byte[]) args[0];
                String type = (String) args[1];
                String url = (String) args[2];

                try {
                    uiForeground = MainActivity.visible;
                } catch (Exception e) {
                    uiForeground = false;
                }

                // Forwards the byte array, type and url to AudioDataTask only while power is on
                // and the UI is visible. Otherwise the data is dropped.
                if (AppPreferences.getInstance(ctx).isPowerOn() && uiForeground) {
                    try {
                        final MainActivity activity =
                                (MainActivity) WalkieTalkieService.mainActivity;
                        activity.getClass();
                        AudioDataTask audioTask =
                                new AudioDataTask(activity, image, type, url, 1);
                        activity.runOnUiThread(audioTask);
                    } catch (Exception e) {
                    }
                }

                return;
            }
            case 6: {
                // Builds the credentials object. Failures from JSONObject.put are swallowed, which
                // can leave the object without some fields.
                JSONObject json = new JSONObject();
                try {
                    json.put("user", "YOUR_AUTH_USER");
                    json.put("pass", "YOUR_AUTH_PASSWORD");
                } catch (Exception e) {
                }
                // Authentication is emitted only when power is on, but the connection timer starts
                // either way.
                if (AppPreferences.getInstance(this.ctx).isPowerOn()) {
                    WalkieTalkieService.socket.emit("authentication", json);
                }
                if (this.ctx.connectionTimer != null) {
                    this.ctx.connectionTimer.start();
                }
                return;
            }

            case 7: {
                // Sends app info when power is on and changes nothing else.
                if (AppPreferences.getInstance(this.ctx).isPowerOn()) {
                    WalkieTalkieService.sendAppInfo();
                }
                return;
            }

            case 8: {
                // Clears all connection flags, starts the action timer and, while power is on,
                // shows a status line.
                WalkieTalkieService.connected = false;
                WalkieTalkieService.authenticated = false;
                WalkieTalkieService.busy = false;
                if (this.ctx.actionTimer != null) {
                    this.ctx.actionTimer.start();
                }
                if (AppPreferences.getInstance(this.ctx).isPowerOn()) {
                    try {
                        final MainActivity activity =
                                (MainActivity) WalkieTalkieService.mainActivity;
                        // & 0xFFFFFF drops the alpha byte, so a colour such as 0xFF123456 becomes
                        // 0x123456 before it reaches StatusTextRunnable.
                        int color = this.ctx.getResources()
                                .getColor(R.color.yellow) & 0xFFFFFF;
                        activity.getClass();
                        StatusTextRunnable statusTask =
                                new StatusTextRunnable(activity, "Connecting...",
                                        color, 20, 1, 0);
                        activity.runOnUiThread(statusTask);
                    } catch (Exception e) {
                    }
                }
                return;
            }

            case 9: {
                // Settings arrive as a positional array. Indices 0 to 9 and 13 to 17 are read, and
                // 10 to 12 are not. Each cast throws on a wrong type or null.
                int pttTimeout     = (Integer) args[0];
                int waitTime     = (Integer) args[1];
                int channelLimit     = (Integer) args[2];
                int warningLimit     = (Integer) args[3];
                int reconnectAttempts     = (Integer) args[4];
                int reconnectDelay     = (Integer) args[5];
                int reconnectDelayMax     = (Integer) args[6];
                int videoWidth     = (Integer) args[7];
                int videoHeight     = (Integer) args[8];
                boolean forcePowerOff     = (Boolean) args[9];

                int freeLimit     = (Integer) args[14];
                int sampleRate     = (Integer) args[13];

                int defaultChannel     = (Integer) args[15];
                String newServerUrl     = (String) args[16];
                // Stored before the URL check, so it applies on both paths.
                WalkieTalkieService.channelJoined     = (Boolean) args[17];


                // Channel 0 means none has been chosen yet, so the server default is adopted and
                // saved.
                if (WalkieTalkieService.channel == 0) {
                    WalkieTalkieService.channel = defaultChannel;
                    AppPreferences.getInstance(this.ctx).saveChannel(WalkieTalkieService.channel);
                }

                // A non-empty server URL switches servers: the socket is reconnected and the other
                // settings and the sample rate are skipped. A null URL throws here.
                if (!newServerUrl.equals("")) {
                    WalkieTalkieService.serverUrl = newServerUrl;

                    this.ctx.disconnectSocket();
                    this.ctx.connectSocket();

                } else {
                    // Settings are applied on the service handler thread through
                    // ServiceStatusRunnable.
                    ServiceStatusRunnable settingsTask =
                            new ServiceStatusRunnable(reconnectAttempts, reconnectDelay, reconnectDelayMax,
                                                    pttTimeout, waitTime, channelLimit,
                                                    warningLimit, videoWidth, videoHeight,
                                                    forcePowerOff, freeLimit, defaultChannel);
                    this.ctx.handler.post(settingsTask);
                    // Only a changed sample rate is committed under MEM15 and causes the audio
                    // track to be released and re-created. An equal value leaves playback
                    // untouched.
                    if (WalkieTalkieService.sampleRate != sampleRate) {
                WalkieTalkieService.sampleRate = sampleRate;
                        AppPreferences appPref =
                                AppPreferences.getInstance(this.ctx);
                        SharedPreferences.Editor editor = appPref.prefs.edit();
                        editor.putInt("MEM15", WalkieTalkieService.sampleRate);
                        editor.commit();
                        WalkieTalkieService.releaseAudio(this.ctx);
                        this.ctx.initAudioTrack();
                    }
                }
                // Both paths mark the session authenticated and rejoin the current channel through
                // setChannel.
                WalkieTalkieService.authenticated = true;
                WalkieTalkieService.setChannel(WalkieTalkieService.channel);
                return;
            }

            default: {
                // Every kind outside 0 to 9 lands here and expects a Boolean connection state at
                // index 0.
                boolean connected = (Boolean) args[0];

                if (connected) {
                    WalkieTalkieService.connected = true;
                    WalkieTalkieService.busy = false;
                    // On connect, the audio track is released and rebuilt.
                    WalkieTalkieService.releaseAudio(this.ctx);
                    this.ctx.initAudioTrack();
                } else {
                    WalkieTalkieService.connected = false;
                    // busy is set while disconnected, which also stops UiEventHandler from posting
                    // user counts. The UI receives an action with values -1 and 0.
                    WalkieTalkieService.busy = true;

                    try {
                        final MainActivity activity =
                                (MainActivity) WalkieTalkieService.mainActivity;
                        activity.getClass();
                        ActivityActionRunnable task = new ActivityActionRunnable(activity, -1, 0);
                        activity.runOnUiThread(task);
                    } catch (Exception e) {
                    }
                }

                // Both timers are cancelled on either outcome.
                if (this.ctx.connectionTimer != null) {
                    this.ctx.connectionTimer.cancel();
                }
                if (this.ctx.actionTimer != null) {
                    this.ctx.actionTimer.cancel();
                }
                return;
            }
        }
    }

}
