/*
 * Runs a long-lived Android service that keeps a Socket.IO connection to a voice server, plays
 * received audio through a streaming AudioTrack and shows a foreground notification. onCreate
 * stores identity values in static fields: signature, installer, an ID derived from the Android
 * ID, and the SDK level. When the power preference is on, it then connects the socket and builds
 * the audio track, and it also loads two sound effects and requests a messaging token.
 * connectSocket attaches one listener per server event and disconnectSocket detaches them and
 * clears the connection flags. The static helpers emit requests through the shared socket and read
 * preferences through instance, so onCreate must have run first. onDestroy tears down timers,
 * socket, audio and sounds, then registers a restart receiver unless stopRequested was set.
 */
package masih.vahida.serverwalkietalkie.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.callback.ActionCountdownTimer;
import app.callback.ActivityHolder;
import app.callback.ApiCompat;
import app.callback.ServiceBinder;
import app.callback.ServiceEventHandler;
import app.callback.UiEventHandler;
import app.callback.StatusTextRunnable;
import app.callback.WalkieCountDownTimer;

import audio.AudioPlayer;

import com.google.android.gms.tasks.SuccessListenerEntry;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TokenRequest;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;

import listeners.TaskListener;

import masih.vahida.serverwalkietalkie.R;

import org.json.JSONArray;

import app.prefs.AppPreferences;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;

public class WalkieTalkieService extends Service
{
    /**
     * Sent as the last argument of the "con" event in setChannel.
     */
    public static boolean flag;

    /**
     * Cast to MainActivity wherever status text is posted; those casts sit in try blocks, so a
     * null or different holder only skips the UI update.
     */
    public static ActivityHolder mainActivity;

    /**
     * Set in onCreate; the static helpers pass it to AppPreferences.getInstance, so they depend on
     * the service having been created.
     */
    public static WalkieTalkieService instance;

    /**
     * Keys 0 and 1 map to the sound IDs returned by soundPool.load in onCreate.
     */
    public static HashMap soundIds;

    /**
     * Plays up to ten streams at once on the music stream; released in onDestroy.
     */
    public static SoundPool soundPool;

    /**
     * Replaced by a new socket on each connectSocket call; onDestroy sets it to null only when it
     * was still connected.
     */
    public static Socket socket;

    public static int versionCode;

    /**
     * Holds 10 until onCreate overwrites it with Build.VERSION.SDK_INT.
     */
    public static int sdkVersion = 10;

    /**
     * Loaded in onCreate from preference MEM2 with default 0 and changed by setChannel;
     * sendAppInfo reports it as its first argument.
     */
    public static int channel = 1;

    public static int messageChannel = 1;

    public static int invitationChannel = 1;

    public static int sampleRate;

    /**
     * authenticated, connected and busy are all cleared by disconnectSocket; requestUserList needs
     * the first two true and busy false.
     */
    public static boolean authenticated;

    public static boolean connected;

    public static boolean busy;

    public static boolean invitationPending;

    public static boolean popupShown;

    public static boolean receiving;

    /**
     * After onCreate this is the Android ID with its first five characters moved to the end; most
     * outgoing events carry it.
     */
    public static String deviceId;

    /**
     * Becomes "0" in onCreate, because both branches there leave it null.
     */
    public static String phoneId;

    /**
     * Overwritten in onCreate with the installer package name; keeps "" if that lookup throws.
     */
    public static String installerPackage = "";

    /**
     * Keeps "---" when the package signature can't be read.
     */
    public static String signature;

    public static String appPackageName;

    public static String phoneType;

    public static String messageSenderName = "";

    public static String messageSenderId = "";

    public static String messageSenderShortId = "";

    public static String messageText = "";

    public static String invitationSenderId;

    public static String invitationSenderName = "";

    public static String clientInfo = "";

    /**
     * The system property walkietalkie.server overrides the built-in address; IO.socket parses it
     * in connectSocket.
     */
    public static String serverUrl = System.getProperty("walkietalkie.server", "https://voice.example:1002/");

    /**
     * When true, onDestroy skips registering the restart receiver; onDestroy then resets it to
     * false, so the skip applies to one destruction.
     */
    public static boolean stopRequested;

    public static boolean messagePending;

    /**
     * Stops requestUserList from sending a second request while one is outstanding;
     * disconnectSocket clears it.
     */
    public static boolean userListRequested;

    public static boolean restarting;

    public static boolean channelJoined;

    public static final int[] counters = new int[20];

    /**
     * The static listeners are shared by all service instances; requestUserList and
     * requestPrivateChannel attach them, and disconnectSocket detaches them.
     */
    public static final UiEventHandler userListListener = new UiEventHandler(2);

    public static final UiEventHandler invitationResultListener = new UiEventHandler(3);

    public static final UiEventHandler privateChannelListener = new UiEventHandler(4);

    public static final UiEventHandler warningListener = new UiEventHandler(5);

    public AudioPlayer audioPlayer;

    public Handler handler;

    public NotificationManagerCompat notificationManager;

    /**
     * Returned by onBind to clients that bind to the service.
     */
    public final ServiceBinder binder = new ServiceBinder(this);

    /**
     * Each ServiceEventHandler receives this service and a selector number, while a UiEventHandler
     * receives only a number; connectSocket attaches each one to a single socket event.
     */
    public final ServiceEventHandler connectListener = new ServiceEventHandler(this, 6);

    public final ServiceEventHandler authenticatedListener = new ServiceEventHandler(this, 7);

    public final UiEventHandler reconnectListener = new UiEventHandler(6);

    public final ServiceEventHandler disconnectListener = new ServiceEventHandler(this, 8);

    public final UiEventHandler pingListener = new UiEventHandler(7);

    public final UiEventHandler pongListener = new UiEventHandler(8);

    public final ServiceEventHandler serverInfoListener = new ServiceEventHandler(this, 9);

    public final ServiceEventHandler conListener = new ServiceEventHandler(this, 10);

    public final UiEventHandler bannerListener = new UiEventHandler(0);

    public final UiEventHandler onlineUsersListener = new UiEventHandler(1);

    public final ServiceEventHandler pttListener = new ServiceEventHandler(this, 0);

    public final ServiceEventHandler pttVideoListener = new ServiceEventHandler(this, 1);

    public final ServiceEventHandler messageListener = new ServiceEventHandler(this, 2);

    public final ServiceEventHandler invitationListener = new ServiceEventHandler(this, 3);

    public final ServiceEventHandler popupListener = new ServiceEventHandler(this, 4);

    public final ServiceEventHandler adIconListener = new ServiceEventHandler(this, 5);

    /**
     * The three timers are cancelled and set to null in onDestroy.
     */
    public WalkieCountDownTimer connectionTimer = new WalkieCountDownTimer(this, 0);

    public ActionCountdownTimer actionTimer = new ActionCountdownTimer(1, 30000L, 1000L);

    public WalkieCountDownTimer keepAliveTimer = new WalkieCountDownTimer(this, 1);

    /**
     * Does nothing when no player exists, so calling it twice is harmless; afterwards
     * initAudioTrack must run again before audio can play.
     */
    public static void releaseAudio(WalkieTalkieService walkieTalkieService) {
        AudioPlayer audioPlayer = walkieTalkieService.audioPlayer;
        if (audioPlayer != null) {
            AudioTrack audioTrack = audioPlayer.track;
            // Only a playing track is paused.
            if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.pause();
            }
            // The track is read again from the field, then stopped if still playing and released,
            // which frees its native buffer.
            AudioTrack audioTrack2 = walkieTalkieService.audioPlayer.track;
            if (audioTrack2 != null) {
                if (audioTrack2.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack2.stop();
                }
                audioTrack2.release();
            }
            // Clearing the field makes later calls see that there is no player.
            walkieTalkieService.audioPlayer = null;
        }
    }

    /**
     * Does nothing while disconnected. Removing the handler before adding it keeps a single copy
     * of privateChannelListener on the event, even though connectSocket already attached one.
     */
    public static void requestPrivateChannel(JSONArray jSONArray, boolean isPrivate) {
        if (connected) {
            socket.off("join-to-private-channel");
            socket.on("join-to-private-channel", privateChannelListener);
            // The server receives the user name, deviceId, the given array and the private flag,
            // in that order.
            socket.emit("private-channel-request", AppPreferences.getInstance(instance).getUserName(), deviceId, jSONArray, Boolean.valueOf(isPrivate));
        }
    }

    /**
     * Emits without checking connected, so socket must already have been created by connectSocket.
     * Socket.IO arguments are positional, so the order of the 23 values below is part of the
     * event's format.
     */
    public static void sendAppInfo() {
        String language = Locale.getDefault().getLanguage();
        Boolean subscribed = AppPreferences.getInstance(instance).prefs.getBoolean("MEM11", false);
        String userId = AppPreferences.getInstance(instance).getUserName();
        Boolean privacyLock = AppPreferences.getInstance(instance).prefs.getBoolean("MEM3", false);
        String region = AppPreferences.getInstance(instance).prefs.getString("MEM7", "GLOBAL");
        Boolean privateChannel = AppPreferences.getInstance(instance).isPrivateChannel();
        String channelCode = AppPreferences.getInstance(instance).prefs.getString("MEM5", "");
        // Reports whether an su binary exists in one of the usual locations.
        String[] suPaths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        // The loop stops at the first match; for example, if only /system/xbin/su exists, rooted
        // becomes true on the third path checked.
        boolean rooted = false;
        for (String path : suPaths) {
            if (new File(path + "su").exists()) {
                rooted = true;
                break;
            }
        }
        socket.emit("app-info", Integer.valueOf(channel), Integer.valueOf(4), Integer.valueOf(versionCode), subscribed, deviceId, phoneId,
                userId, privacyLock, Integer.valueOf(sdkVersion), "ServerWalkieTalkieApp", installerPackage, region,
                Integer.valueOf(2), privateChannel, channelCode, Build.MODEL, signature, appPackageName, Integer.valueOf(100),
                phoneType, clientInfo, language, Boolean.valueOf(rooted));
    }

    /**
     * The channel is stored even while disconnected, so a later sendAppInfo reports it; the server
     * is told at once only when connected.
     */
    public static void setChannel(int newChannel) {
        channel = newChannel;
        if (connected) {
            socket.emit("con", Integer.valueOf(newChannel), deviceId, AppPreferences.getInstance(instance).isPrivateChannel(), AppPreferences.getInstance(instance).prefs.getString("MEM5", ""), Boolean.valueOf(flag));
        }
    }

    /**
     * A reply made while disconnected is dropped without notice.
     */
    public static void replyToInvitation(String senderId, String frequency, boolean accepted) {
        if (connected) {
            socket.emit("client-invitation-reply", senderId, frequency, AppPreferences.getInstance(instance).getUserName(), deviceId, Boolean.valueOf(accepted));
        }
    }

    /**
     * The flag is set before the emit, and disconnectSocket clears it, so a page request made
     * after a disconnect can go out again.
     */
    public static void requestUserList(int page) {
        if (!userListRequested && connected && authenticated && !busy) {
            userListRequested = true;
            socket.on("online-users-list-all", userListListener);
            socket.emit("userlist-request", Integer.valueOf(page), AppPreferences.getInstance(instance).getUserName(), deviceId);
        }
    }

    /**
     * Every listener is removed before disconnect(), so disconnectListener doesn't fire for this
     * deliberate disconnect. socket must be non-null.
     */
    public final void disconnectSocket() {
        socket.off("connect");
        socket.off("reconnect");
        socket.off("disconnect");
        socket.off("ping");
        socket.off("pong");
        socket.off("authenticated");
        socket.off("con");
        socket.off("banner-message");
        socket.off("online-users");
        socket.off("ptt");
        socket.off("ptt-video");
        socket.off("server-info");
        socket.off("message-receive");
        socket.off("invitation-receive");
        socket.off("popup-page");
        socket.off("online-users-list-all");
        socket.off("receive-invitation-result");
        socket.off("join-to-private-channel");
        socket.off("warning-message");
        socket.off("ad-icon-info");
        socket.disconnect();
        try {
            // Masking with 0xffffff keeps the RGB bytes and drops alpha; for example, 0xFFAABBCC
            // becomes 0x00AABBCC before it goes to StatusTextRunnable.
            int color = getResources().getColor(R.color.yellow) & 0xffffff;
            MainActivity activity = (MainActivity) mainActivity;
            activity.runOnUiThread(new StatusTextRunnable(activity, " ", color, 20, 1, 0));
            MainActivity.onlineUsersPanel.reset();
        } catch (Exception unused) {
        }
        // The flags are cleared after the UI step, whose failures are swallowed, so they are reset
        // even when no activity is available.
        userListRequested = false;
        authenticated = false;
        busy = false;
        connected = false;
    }

    /**
     * Returns without creating a socket while the power preference is off.
     */
    public final void connectSocket() {
        if (!AppPreferences.getInstance(this).isPowerOn()) {
            return;
        }
        try {
            socket = IO.socket(serverUrl);
            Manager manager = socket.io();
            // The manager retries automatically, waiting 300 ms at first and up to 5 seconds
            // between attempts, and a connection attempt times out after 3 seconds.
            manager.reconnection(true);
            manager.reconnectionDelayMax(5000L);
            manager.reconnectionDelay(300L);
            manager.timeout(3000L);
        } catch (URISyntaxException unused) {
        }
        // Listeners are attached before connect(), so the first "connect" and "authenticated"
        // events aren't missed.
        socket.on("connect", this.connectListener);
        socket.on("reconnect", this.reconnectListener);
        socket.on("disconnect", this.disconnectListener);
        socket.on("ping", this.pingListener);
        socket.on("pong", this.pongListener);
        socket.on("authenticated", this.authenticatedListener);
        socket.on("con", this.conListener);
        socket.on("banner-message", this.bannerListener);
        socket.on("online-users", this.onlineUsersListener);
        socket.on("ptt", this.pttListener);
        socket.on("ptt-video", this.pttVideoListener);
        socket.on("server-info", this.serverInfoListener);
        socket.on("message-receive", this.messageListener);
        socket.on("invitation-receive", this.invitationListener);
        socket.on("popup-page", this.popupListener);
        socket.on("join-to-private-channel", privateChannelListener);
        socket.on("warning-message", warningListener);
        socket.on("ad-icon-info", this.adIconListener);
        socket.connect();
        try {
            int color = getResources().getColor(R.color.yellow) & 0xffffff;
            MainActivity activity = (MainActivity) mainActivity;
            // Shows the connecting state in the activity; if there is no activity, the exception
            // is ignored and the connection proceeds.
            activity.runOnUiThread(new StatusTextRunnable(activity, "Connecting...", color, 20, 1, 0));
            activity.showConnecting();
        } catch (Exception unused2) {
        }
    }

    /**
     * Reads the same MEM15 rate that onCreate stores in sampleRate, with 11025 Hz as the default.
     * releaseAudio is the counterpart that frees the track.
     */
    public final void initAudioTrack() {
        int rate = AppPreferences.getInstance(this).prefs.getInt("MEM15", 11025);
        AudioPlayer player = new AudioPlayer(12);
        // The buffer is five times the platform minimum for mono 16-bit PCM at this rate.
        int minBufferSize = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 5;
        // In stream mode audio is written in chunks as it arrives.
        player.track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        // Stores the new player in the field that releaseAudio clears.
        this.audioPlayer = player;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public final void onCreate() {
        instance = this;
        signature = "---";
        // Keeps the fallback value if the package lookup throws.
        try {
            // Only the first signature is used.
            signature = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
        } catch (Exception unused) {
        }
        appPackageName = getPackageName();
        versionCode = 9078;
        sdkVersion = Build.VERSION.SDK_INT;
        try {
            // A Throwable is caught, so a failing lookup leaves installerPackage as "".
            installerPackage = getPackageManager().getInstallerPackageName(getPackageName());
        } catch (Throwable unused2) {
        }
        // A Handler built with no arguments binds to the looper of the thread running onCreate,
        // which is the main thread for a service.
        this.handler = new Handler();
        // Both branches read the same Android ID and differ only in the phoneType label.
        if (((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            phoneType = "GSM2";
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            phoneId = null;
        } else {
            phoneType = "NON_GSM";
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            phoneId = null;
        }
        if (phoneId == null) {
            phoneId = "0";
        }
        // Moves the first five characters of the Android ID to its end.
        String androidId = deviceId;
        // For an ID such as "abcdefghij", this yields "fghij" + "abcde" = "fghijabcde"; an ID
        // shorter than five characters would make substring throw.
        deviceId = androidId.substring(5, androidId.length()) + deviceId.substring(0, 5);
        // The socket is connected and the audio track built only when the power preference is on;
        // otherwise connectSocket runs later.
        if (AppPreferences.getInstance(this).isPowerOn()) {
            connectSocket();
        }
        // Channel uses preference MEM2 with default 0, and the sample rate uses MEM15 with default
        // 11025.
        channel = AppPreferences.getInstance(this).prefs.getInt("MEM2", 0);
        sampleRate = AppPreferences.getInstance(this).prefs.getInt("MEM15", 11025);
        soundIds = new HashMap<>();
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // The sound IDs are stored under keys 0 and 1 so players can look up each effect.
        soundIds.put(0, soundPool.load(this, R.raw.walkie_talkie_effect1, 1));
        soundIds.put(1, soundPool.load(this, R.raw.walkie_talkie_effect2, 1));
        if (AppPreferences.getInstance(this).isPowerOn()) {
            initAudioTrack();
        }
        // Requests the messaging token and attaches a listener to its task.
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // The token request runs on the messaging init executor and completes tokenSource. The
        // listener is delivered on the main thread, and flushIfComplete delivers it at once if the
        // task had already finished before the listener was added.
        TaskCompletionSource tokenSource = new TaskCompletionSource();
        messaging.initExecutor.execute(new TokenRequest(messaging, 9, tokenSource));
        Task tokenTask = tokenSource.task;
        TaskListener tokenListener = new TaskListener(5);
        TaskExecutors.MainThreadExecutor mainThreadExecutor = TaskExecutors.MAIN_THREAD;
        SuccessListenerEntry listenerEntry = new SuccessListenerEntry(mainThreadExecutor, tokenListener);
        tokenTask.listeners.add(listenerEntry);
        tokenTask.flushIfComplete();
    }

    @Override
    public final void onDestroy() {
        // Each teardown step below has its own try block, so a failure in one doesn't skip the
        // steps after it.
        super.onDestroy();
        try {
            this.keepAliveTimer.cancel();
            this.keepAliveTimer = null;
            this.actionTimer.cancel();
            this.actionTimer = null;
            this.connectionTimer.cancel();
            this.connectionTimer = null;
        } catch (Exception e) {
            e.toString();
        }
        try {
            this.notificationManager.notificationManager.cancelAll();
        } catch (Exception unused) {
        }
        // The socket is disconnected and its reference cleared only if it reports connected.
        Socket currentSocket = socket;
        if (currentSocket != null) {
            try {
                if (currentSocket.connected()) {
                    socket.disconnect();
                    socket = null;
                }
            } catch (Exception unused2) {
            }
        }
        CountDownTimer timer = this.connectionTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Frees the audio track, then the sound pool loaded in onCreate.
        releaseAudio(this);
        if (soundPool != null) {
            soundPool.release();
        }
        // Re-registers the restart receiver unless the stop was requested.
        try {
            if (!stopRequested) {
                RestartServiceReceiver receiver = new RestartServiceReceiver();
                // The receiver listens for connectivity changes and the custom "RestartService"
                // action; the catch registers the same receiver if the normal path throws.
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                filter.addAction("RestartService");
                registerReceiver(receiver, filter);
            }
            stopRequested = false;
        } catch (Exception unused3) {
            RestartServiceReceiver receiver = new RestartServiceReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("RestartService");
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Both branches build the same ongoing notification, with the launcher intent that reopens
     * MainActivity, under id 103. From API 26 onward it is posted on the channel created by
     * ApiCompat.createChannel103 with id "my_channel_103".
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String[] texts = new String[10];
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setAction(Intent.ACTION_MAIN);
        // A new task is needed to start an activity from a non-activity context.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Newer targets refuse a PendingIntent without a mutability flag.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        texts[0] = getResources().getString(R.string.WALKIE_TALKIE);
        texts[1] = getString(R.string.TAP_TO_OPEN);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = ApiCompat.createChannel103();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_103");
            builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(texts[0]);
            builder.contentText = NotificationCompat.Builder.limitCharSequenceLength(texts[1]);
            builder.notification.icon = R.mipmap.ic_launcher_round;
            builder.contentIntent = contentIntent;
            // 0xFF000000 is opaque black used as the accent color.
            builder.color = 0xFF000000;
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            startForeground(103, builder.build());
        } else {
            NotificationCompat.Builder builder2 = new NotificationCompat.Builder(this, null);
            builder2.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(texts[0]);
            builder2.contentText = NotificationCompat.Builder.limitCharSequenceLength(texts[1]);
            builder2.notification.icon = R.mipmap.ic_launcher_round;
            builder2.contentIntent = contentIntent;
            builder2.color = 0xFF000000;
            builder2.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            startForeground(103, builder2.build());
        }
        // The system recreates the service after killing it, calling this method again with a null
        // intent.
        return START_STICKY;
    }
}
