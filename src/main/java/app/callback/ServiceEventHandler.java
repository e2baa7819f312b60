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
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public final class ServiceEventHandler implements Emitter.Listener {
    public final int kind;            // switch selector

    public final WalkieTalkieService ctx;

    public ServiceEventHandler(WalkieTalkieService ctxIn, int kind) {
        this.kind = kind;
        this.ctx = ctxIn;
    }

    @Override
    public void call(Object... args) {
        final WalkieTalkieService ctx = this.ctx;

        boolean uiForeground;

        switch (kind) {
            case 0: {
                uiForeground = false;
                try {
                    uiForeground = MainActivity.visible;
                } catch (Exception e) {
                }

                if (!(!AppPreferences.getInstance(ctx).isPowerOn()) &&
                        (AppPreferences.getInstance(WalkieTalkieService.instance).prefs.getBoolean("MEM14", true) || uiForeground)) {

                    if (args[2] instanceof byte[]) {
                        String userId = (String) args[0];
                        byte[] buffer     = (byte[]) args[2];
                        boolean playAudi = (Boolean) args[3];
                        String channelId  = (String) args[4];
                        String channelId2  = (String) args[5];
                        String channelId3  = (String) args[6];
                        String txtA     = (String) args[7];

                        try {
                            // Skips the cleanup when no activity is attached.
                            ((MainActivity) WalkieTalkieService.mainActivity).getClass();
                            PttAudioRecorder rec = MainActivity.cameraStream;
                            if (rec != null) {
                                try {
                                    rec.abort();
                                    MainActivity.cameraStream.release();
                                } catch (Exception e) {
                                }
                                MainActivity.cameraStream = null;
                            }
                        } catch (Exception e) {
                        }

                        ArrayList<String> channelList = AppPreferences.getInstance(this.ctx).getMutedUsers();
                        int inChannel = 0;
                        for (int i = 0; i < channelList.size(); i++) {
                            String entry = (String) channelList.get(i);
                            if (entry.equals(channelId)) {
                                inChannel = 1;
                            }
                        }
                        if (this.ctx.keepAliveTimer != null) {
                            this.ctx.keepAliveTimer.cancel();
                            this.ctx.keepAliveTimer.start();
                        }

                        int crackLevel = 0;
                        int lastVal   = 0;
                        for (int i = 0; i + 1 < buffer.length; i += 2) {
                            int value = (buffer[i + 1] << 8) + (buffer[i] & 0xFF);
                            if (value > lastVal) {
                                crackLevel = value / 2700;
                                if (crackLevel > 10) {
                                    crackLevel = 10;
                                }
                                lastVal = value;
                            }
                        }


                        try {
                            final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                            activity.getClass();
                            ActivityActionRunnable task = new ActivityActionRunnable(activity, crackLevel, 1);
                            activity.runOnUiThread(task);
                        } catch (Exception e) {
                        }

                        boolean inCall   = false;
                        boolean inDialog = false;
                        try {
                            inCall   = MainActivity.mediaPlaying;
                            inDialog = MainActivity.silentMode;
                        } catch (Exception e) {
                        }

                        int state = 2;
                        if (inChannel != 0 || inCall || inDialog) {
                            state = 2;
                        } else {
                            state = 1;
                            if (this.ctx.audioPlayer != null && playAudi) {
                                AudioTrack tr = (AudioTrack) this.ctx.audioPlayer.track;
                                try {
                                    tr.write(buffer, 0, buffer.length);
                                    int playPos = tr.getPlaybackHeadPosition();
                                } catch (Exception e) {
                                    String ignore4 = e.toString();
                                }

                                AudioTrack track2 = (AudioTrack) this.ctx.audioPlayer.track;
                                try {
                                    if (track2 != null && track2.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                                        track2.play();
                                    }
                                } catch (Exception e) {
                                    String ignore7 = e.toString();
                                }

                                WalkieTalkieService.receiving = true;
                            }
                        }

                        int stressValue = (channelId2 != null && channelId2.equals("true")) ? 2 : 1;
                        int stressValue2 = (channelId3 != null && channelId3.equals("true")) ? 2 : 1;

                        try {
                            final MainActivity activity =
                                    (MainActivity) WalkieTalkieService.mainActivity;
                            String shortId = channelId.substring(3, 8);
                            activity.getClass();
                            MainUiUpdateRunnable task =
                                    new MainUiUpdateRunnable(activity,
                                            shortId,
                                            userId,
                                            channelId,
                                            stressValue,
                                            stressValue2,
                                            state);
                            activity.runOnUiThread(task);
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }

            case 1: {
                DelayedTask task = new DelayedTask(this, (byte[]) args[2], 16, false);
                this.ctx.handler.post(task);
                return;
            }
            case 2: {
                String[] listA = new String[10];

                WalkieTalkieService.audioChannels = (Integer) args[0];
                WalkieTalkieService.messageSenderName = (String)  args[1];
                WalkieTalkieService.messageSenderId  = (String)  args[2];
                WalkieTalkieService.messageSenderShortId = WalkieTalkieService.messageSenderId.substring(3, 8);
                WalkieTalkieService.serverRegion = (String)  args[3];
                final Intent intent = new Intent(this.ctx, MainActivity.class);
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setAction("android.intent.action.MAIN");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent contentIntent = PendingIntent.getActivity(this.ctx, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri uri = RingtoneManager.getDefaultUri(2);
                listA[0] = this.ctx.getString(R.string.MESSAGE_RECEIVED);
                boolean flag = false;
                try {
                    flag = MainActivity.visible;
                } catch (Exception e) {
                }
                if (AppPreferences.getInstance(this.ctx).isPowerOn()) {
                    ArrayList<String> channels = AppPreferences.getInstance(this.ctx).getMutedUsers();
                    boolean EXISTS = false;
                    for (int i = 0; i < channels.size(); i++) {
                        String channelId = channels.get(i);
                        if (channelId.equals(WalkieTalkieService.messageSenderId)) {
                            EXISTS = true;
                        }
                    }

                    if (!EXISTS) {
                        if (!flag) {
                            WalkieTalkieService.pending = true;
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
                                nb.setFlag(2, false);
                                nb.setFlag(16, true);
                                        nb.setSound(uri);
                                        nb.notification.vibrate = new long[]{100, 100, 100, 100};
                                        nb.priority = 0;
                                Notification n = nb.build();
                                nm.notify(2, n);
                            } else {
                                NotificationCompat.Builder nb = new NotificationCompat.Builder(this.ctx, "miscellaneous");
                                nb.notification.icon = R.mipmap.ic_launcher_round;
                                nb.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(listA[0]);
                                nb.contentText = NotificationCompat.Builder.limitCharSequenceLength(WalkieTalkieService.messageSenderName);
                                nb.contentIntent = contentIntent;
                                nb.setFlag(16, true);
                                nb.color = 0xFFFF0000;
                                nb.setFlag(2, false);
                                        nb.setSound(uri);
                                        nb.notification.vibrate = new long[]{100, 100, 100, 100};
                                        nb.priority = 0;
                                Notification n = nb.build();
                                this.ctx.notificationManager = new NotificationManagerCompat(this.ctx);
                                this.ctx.notificationManager.post(n);
                            }
                        }

                        try {
                            final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                            int audioChannels = WalkieTalkieService.audioChannels;
                            String channelName = WalkieTalkieService.messageSenderId;
                            String id = WalkieTalkieService.messageSenderShortId;
                            String send = WalkieTalkieService.messageSenderName;
                            String text = WalkieTalkieService.serverRegion;
                            JSONArray ids = new JSONArray();
                            ids.put(channelName);
                            activity.getClass();
                            MessageReceiveRunnable task = new MessageReceiveRunnable(activity, send, id, audioChannels, text, ids, channelName);
                                activity.runOnUiThread(task);
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }

            case 3: {
                String[] strArr = new String[10];
                WalkieTalkieService.audioFormat = (Integer) args[0];
                WalkieTalkieService.invitationText = ((String) args[1]);
                WalkieTalkieService.invitationSenderId = ((String) args[2]);
                Intent inviteIntent = new Intent(this.ctx, MainActivity.class);
                inviteIntent.addCategory("android.intent.category.LAUNCHER");
                inviteIntent.setAction("android.intent.action.MAIN");
                inviteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this.ctx, 0, inviteIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri defaultUri = RingtoneManager.getDefaultUri(2);
                strArr[0] = this.ctx.getString(R.string.INVITATION_RECEIVED);
                boolean flag = false;
                try {
                    flag = MainActivity.visible;
                } catch (Exception e) {
                }
                if (AppPreferences.getInstance(this.ctx).isPowerOn()) {
                    ArrayList<String> channelList = AppPreferences.getInstance(this.ctx).getMutedUsers();
                    boolean EXISTS = false;
                    for (int i = 0; i < channelList.size(); i++) {
                        String channelId = (String) channelList.get(i);
                        if (channelId.equals(WalkieTalkieService.invitationSenderId)) {
                            EXISTS = true;
                        }
                    }
                    if (!EXISTS) {
                        WalkieTalkieService.socket.off("join-to-private-channel");
                        WalkieTalkieService.socket.on("join-to-private-channel", WalkieTalkieService.privateChannelListener);
                        if (flag) {
                            try {
                                int audioFormat = WalkieTalkieService.audioFormat;
                                String text = WalkieTalkieService.invitationText;
                                String senderId = WalkieTalkieService.invitationSenderId;
                                ((MainActivity) WalkieTalkieService.mainActivity).onInviteReceived(audioFormat, text, senderId);
                            } catch (Exception e) {
                            }
                        } else {
                            WalkieTalkieService.muted = true;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                NotificationChannel notificationChannel = ApiCompat.createChannel();
                                final NotificationManager notificationManager = (NotificationManager) this.ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.createNotificationChannel(notificationChannel);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.ctx, "my_channel_01");
                                builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(strArr[0]);
                                builder.contentText = NotificationCompat.Builder.limitCharSequenceLength(WalkieTalkieService.invitationText);
                                builder.notification.icon = R.mipmap.ic_launcher_round;
                                builder.contentIntent = pendingIntent;
                                builder.color = 0xFFFF0000;
                                builder.setFlag(2, false);
                                builder.setFlag(16, true);
                                builder.setSound(defaultUri);
                                builder.notification.vibrate = new long[]{100L, 100L, 100L, 100L};
                                builder.priority = 0;
                                notificationManager.notify(2, builder.build());
                            } else {
                NotificationCompat.Builder state = new NotificationCompat.Builder(this.ctx, "miscellaneous");
                                state.notification.icon = R.mipmap.ic_launcher_round;
                                state.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(strArr[0]);
                                state.contentText = NotificationCompat.Builder.limitCharSequenceLength(WalkieTalkieService.invitationText);
                                state.contentIntent = pendingIntent;
                                state.setFlag(16, true);
                                state.color = 0xFFFF0000;
                                state.setFlag(2, false);
                                state.setSound(defaultUri);
                                state.notification.vibrate = new long[]{100L, 100L, 100L, 100L};
                                state.priority = 0;
                                this.ctx.notificationManager = new NotificationManagerCompat(this.ctx);
                                this.ctx.notificationManager.post(state.build());
                            }
                        }
                    } else {
                        WalkieTalkieService.replyToInvitation(WalkieTalkieService.invitationText, WalkieTalkieService.invitationSenderId, false);
                    }
                }
                return;
            }

            case 4: {
                String channelId = (String) args[0];
                String channelNumberId = (String) args[1];
                String channelName = (String)  args[2];
                String info      = (String)  args[3];
                String name      = (String)  args[4];
                String flag1      = (String)  args[5];
                String flag2      = (String)  args[6];

                try {
                    uiForeground = MainActivity.visible;
                } catch (Exception e) {
                    uiForeground = false;
                }

                if (AppPreferences.getInstance(ctx).isPowerOn()) {
                    if (uiForeground) {
                        if (flag1.equals("true")) {
                            WalkieTalkieService.socket.off("popup-page");
                        }

                        if (flag1.equals("false") || !WalkieTalkieService.popupShown) {
                            WalkieTalkieService.popupShown = true;
                            try {
                                final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                                boolean finishing = activity.isFinishing();
                                if (!finishing) {

                                    activity.runOnUiThread(new UiRunnable(activity,
                                            channelId, channelNumberId, info,
                                            channelName, flag2, name, 0));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return;
            }

            case 5: {
                byte[] bd = (byte[]) args[0];
                String id = (String) args[1];
                String userid = (String) args[2];

                try {
                    uiForeground = MainActivity.visible;
                } catch (Exception e) {
                    uiForeground = false;
                }

                if (!(!AppPreferences.getInstance(ctx).isPowerOn()) && uiForeground) {
                    try {
                        final MainActivity activity =
                                (MainActivity) WalkieTalkieService.mainActivity;
                        activity.getClass();
                        AudioDataTask audioTask =
                                new AudioDataTask(activity, bd, id, userid, 1);
                        activity.runOnUiThread(audioTask);
                    } catch (Exception e) {
                    }
                }

                return;
            }
            case 6: {
                JSONObject json = new JSONObject();
                try {
                    json.put("user", "YOUR_AUTH_USER");
                    json.put("pass", "YOUR_AUTH_PASSWORD");
                } catch (Exception e) {
                }
                if (!(!AppPreferences.getInstance(this.ctx).isPowerOn())) {
                    Socket eventBus2 = WalkieTalkieService.socket;
                    String authentication = "authentication";

                    eventBus2.emit(authentication, json);
                }
                if (this.ctx.connectionTimer != null) {
                    this.ctx.connectionTimer.start();
                }
                return;
            }

            case 7: {
                Socket bus2 = WalkieTalkieService.socket;
                if (AppPreferences.getInstance(this.ctx).isPowerOn()) {
                    WalkieTalkieService.sendAppInfo();
                }
                return;
            }

            case 8: {
                WalkieTalkieService.connected = false;
                WalkieTalkieService.authenticated = false;
                WalkieTalkieService.busy = false;
                if (this.ctx.actionTimer != null) {
                    this.ctx.actionTimer.start();
                }
                if (!(!AppPreferences.getInstance(this.ctx).isPowerOn())) {
                    try {
                        final MainActivity activity =
                                (MainActivity) WalkieTalkieService.mainActivity;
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
                int crackVar     = (Integer) args[0];
                Socket bus      = WalkieTalkieService.socket;
                int crack     = (Integer) args[1];
                int crack2     = (Integer) args[2];
                int crack3     = (Integer) args[3];
                int crack4     = (Integer) args[4];
                int crack5     = (Integer) args[5];
                int info6     = (Integer) args[6];
                int crack7     = (Integer) args[7];
                int crack8     = (Integer) args[8];
                boolean flg     = (Boolean) args[9];

                int mode     = (Integer) args[14];
                int sampleRate     = (Integer) args[13];

                int srv     = (Integer) args[15];
                String newServerUrl     = (String) args[16];
                WalkieTalkieService.channelJoined     = (Boolean) args[17];


                if (WalkieTalkieService.channel == 0) {
                    WalkieTalkieService.channel = srv;
                    AppPreferences.getInstance(this.ctx).saveChannel(WalkieTalkieService.channel);
                }

                if (!newServerUrl.equals("")) {
                    WalkieTalkieService.serverUrl = newServerUrl;

                    this.ctx.disconnectSocket();
                    this.ctx.connectSocket();

                } else {
                    ServiceStatusRunnable rRunnable =
                            new ServiceStatusRunnable(crack4, crack5, info6,
                                                    crackVar, crack, crack2,
                                                    crack3, crack7, crack8,
                                                    flg, mode, srv);
                    this.ctx.handler.post(rRunnable);
                    if (WalkieTalkieService.sampleRate != sampleRate) {
                WalkieTalkieService.sampleRate = sampleRate;
                        AppPreferences appPref =
                                AppPreferences.getInstance(this.ctx);
                        int sampleRate2 = WalkieTalkieService.sampleRate;
                        SharedPreferences.Editor editor = appPref.prefs.edit();
                        editor.putInt("MEM15", sampleRate2);
                        editor.commit();
                        WalkieTalkieService.releaseAudio(this.ctx);
                        this.ctx.initAudioTrack();
                    }
                }
                WalkieTalkieService.authenticated = true;
                WalkieTalkieService.setChannel(WalkieTalkieService.channel);
                return;
            }

            default: {
                boolean connected = (Boolean) args[0];
                Socket bus222 = WalkieTalkieService.socket;

                if (connected) {
                    WalkieTalkieService.connected = true;
                    WalkieTalkieService.busy = false;
                    WalkieTalkieService.releaseAudio(this.ctx);
                    this.ctx.initAudioTrack();
                } else {
                    WalkieTalkieService.connected = false;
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
