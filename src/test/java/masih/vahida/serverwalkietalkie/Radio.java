/*
 * Builds one app instance for a test under Robolectric. The constructor fixes the device id and
 * grants permissions. open() creates WalkieTalkieService, registers its binder so MainActivity's
 * bind reaches it, and starts the activity. Socket work runs on other threads and posts to the
 * main looper, whose clock moves only when a test idles it. So the static waits sleep in real time
 * and then advance that clock, letting posted work run. close() destroys the service that open()
 * created, so it must follow open().
 */
package masih.vahida.serverwalkietalkie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Sets the app up as a device would: an id, granted permissions, the service bound to the radio screen. */
public final class Radio implements AutoCloseable {
    /**
     * Written as ANDROID_ID, so every test run sees the same device id.
     */
    public static final String DEVICE_ID = "a1b2c3d4e5f6";
    public final Application app = RuntimeEnvironment.getApplication();
    public ServiceController<WalkieTalkieService> service;
    public ActivityController<MainActivity> screen;

    public Radio() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Granted up front, so the app's permission checks pass and no request dialog stands
        // between the test and the radio screen.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.USE_FULL_SCREEN_INTENT, Manifest.permission.CAMERA);
    }

    public Radio pastFirstRun() {
        // commit() writes before returning, so these values are in place when open() starts the
        // activity. The tests expect "Tester" as the user name shown.
        AppPreferences.getInstance(app).prefs.edit().putInt("MEM8", 4).putString("MEM6", "Tester").commit();
        return this;
    }

    /** The radio screen with its service, as the launcher opens it. */
    public MainActivity open(Intent intent) {
        // The ad icon's shine restarts itself forever: frames come with the clock, not at once.
        ShadowChoreographer.setPaused(true);
        service = Robolectric.buildService(WalkieTalkieService.class).create();
        // Whoever binds this component name gets this very service's binder, so the activity talks
        // to the instance held in service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WalkieTalkieService.class), service.get().onBind(null));
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // what those steps posted.
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return screen.get();
    }

    /** Opens the radio screen and switches the power on; returns once the server's settings and the user count show. */
    public MainActivity powerOn() {
        MainActivity screen = open(new Intent());
        screen.powerButton.performClick();
        // All three must hold, since the static flags can turn true before the count reaches the
        // screen.
        waitFor("connected", () -> WalkieTalkieService.connected && WalkieTalkieService.authenticated
                && !screen.onlineUsersNumber.getText().toString().trim().isEmpty());
        return screen;
    }

    /** Switches the power on unless it is on, and waits until the screen counts the other users. */
    public static void powerOn(MainActivity screen, int others) {
        if (!screen.powerButton.isChecked()) {
            screen.powerButton.performClick();
        }
        // Exact match: others = 3 needs the text "Online Users=3". With the power already on, this
        // only waits.
        waitFor("online users", () -> text(screen.onlineUsersNumber).equals("Online Users=" + others));
    }

    /** Waits for a new socket's join; what its server-info posted before it has run too. */
    public static void rejoined() {
        waitFor("rejoined", () -> WalkieTalkieService.connected);
        idle();
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** The message of the latest alert, once one has shown. */
    public static String alertMessage() {
        waitFor("alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** A finger on the view (MotionEvent.ACTION_DOWN) or lifted from it (ACTION_UP). */
    public static void touch(View view, int action) {
        // Down time and event time are 0, and the point is the view's origin (0, 0).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * Closes the radio screen and stops the service, which disconnects the socket. The socket's
     * events stop first and what they posted runs, so none runs after the service is gone.
     */
    @Override
    public void close() {
        if (WalkieTalkieService.socket != null) {
            WalkieTalkieService.socket.off();
            idle();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // service is assigned only in open().
        service.destroy();
        idle();
    }

    /** Lets 20 ms pass on the main looper: a frame is drawn and what is due runs. */
    public static void idle() {
        idle(20);
    }

    /** Lets the given time pass on the main looper (timers and frames due in it run). */
    public static void idle(long millis) {
        // Tasks and frames due within millis run in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The microphone hears a tone whose 16-bit samples climb to peak (low byte 0x3f) and wrap every 64 samples. */
    public static void microphone(int peak) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size / 2; i++) {
                    // Each sample is peak - 63 + i % 64, written low byte first. For peak = 1000
                    // that gives 937, 938, … 1000, then 937 again. Only size / 2 samples are
                    // filled, so an odd size leaves its last byte as it was.
                    buffer[offset + 2 * i] = (byte) (peak - 63 + i % 64);
                    buffer[offset + 2 * i + 1] = (byte) ((peak - 63 + i % 64) >> 8);
                }
                try {
                    // Each read takes 100 ms, so reads come at most ten times a second instead of
                    // in a tight loop.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Reports the whole requested size as read every time.
                return size;
            }
        });
    }

    /** Waits for what the socket's threads post to the main looper. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        // The condition is tested before any idle, so one already true returns at once without
        // moving the clock.
        while (!condition.getAsBoolean()) {
            // Fails the test once 20 seconds of real time have passed.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                // Sleeping in real time lets the socket threads run; idle() then runs what they
                // posted.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
