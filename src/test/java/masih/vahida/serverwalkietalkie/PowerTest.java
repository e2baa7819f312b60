/*
 * Tests the power switch of the radio screen against a local server and the foreground service.
 * Power on connects, applies the server's settings (default channel, channel count, talk limit,
 * banner, popup) and shows the online count; power off clears the display, locks the controls and
 * leaves the channel. Other tests cover no network, a full channel, leaving a private channel, a
 * dropped server and the service restart broadcast. Much of this state is static on MainActivity
 * and WalkieTalkieService, so tests read it there and reset what would carry over.
 */
package masih.vahida.serverwalkietalkie;

import static masih.vahida.serverwalkietalkie.Radio.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class PowerTest {
    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Counts come on each join to the channel, also a repeated one: waits for the one asked for. */
    private static void awaitCount(Peer peer, int count) throws InterruptedException {
        // Each join sends a count, so earlier counts are skipped. If the wanted count never comes,
        // await fails after 10 s; a value that is not an Integer never matches.
        while (!Integer.valueOf(count).equals(peer.await("online-users")[0])) {
            // an earlier count
        }
    }

    @Test
    public void powerOnAppliesTheServerSettingsAndShowsTheOtherUsers() throws Exception {
        // The peer joins channel 7, the server's default channel, so the app's count of 1 confirms
        // the default was applied.
        try (ServerStandIn server = new ServerStandIn("--default-channel=7", "--channels=40", "--talk=15");
             Peer peer = new Peer(server, "Other", "peer0001device", 7);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            screen.powerButton.performClick();
            assertTrue(AppPreferences.getInstance(radio.app).isPowerOn());
            Radio.waitFor("online users", () -> text(screen.onlineUsersNumber).equals("Online Users=1"));
            assertTrue(WalkieTalkieService.connected);
            assertEquals("07", text(screen.channelDisplay));
            // The default channel is stored under MEM2.
            assertEquals(7, AppPreferences.getInstance(radio.app).prefs.getInt("MEM2", 0));
            assertEquals(40, MainActivity.maxChannel);
            // The talk limit of 15 appears in the hold alert text.
            assertTrue(text(MainActivity.pttHoldAlert).contains(" 15 "));

            // a screen made anew (e.g. on rotation) while powered holds the only wake lock
            PowerManager.WakeLock first = screen.wakeLock;
            radio.screen.pause().stop().destroy();
            radio.screen = Robolectric.buildActivity(MainActivity.class).setup();
            // Destroying the old screen releases its wake lock, and the new one takes its own, so
            // only one is ever held.
            assertFalse(first.isHeld());
            assertTrue(radio.screen.get().wakeLock.isHeld());
        }
    }

    @Test
    public void serverMessagesShowAndThePopupPageOnlyOnce() throws Exception {
        // The flag is static and would carry over from an earlier test.
        WalkieTalkieService.popupShown = false;
        try (ServerStandIn server = new ServerStandIn("--banner=Welcome aboard", "--warning=Be polite",
                "--popup=News|Read this|Open|about:blank|about:blank");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            screen.powerButton.performClick();
            Radio.waitFor("joined", () -> text(screen.onlineUsersNumber).equals("Online Users=0"));
            assertEquals("Welcome aboard", text(screen.bannerScroller));
            assertEquals("Be polite", text(MainActivity.warningAlert));
            assertEquals(View.VISIBLE, MainActivity.warningAlert.getVisibility());
            AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("News", shadowOf(popup).getTitle().toString());
            assertEquals("Read this", text(popup.findViewById(R.id.popup_txt)));
            popup.findViewById(R.id.popup_rtn).performClick();
            Radio.idle();
            assertFalse(popup.isShowing());

            screen.powerButton.performClick();
            screen.powerButton.performClick();
            // Off and on again shows the banner again, but no new popup: the latest dialog is
            // still the first one.
            Radio.waitFor("joined again", () -> text(screen.onlineUsersNumber).equals("Online Users=0"));
            assertEquals("Welcome aboard", text(screen.bannerScroller));
            assertSame(popup, ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void powerOnWithoutNetworkTurnsBackOffAndSaysSo() {
        try (Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            // With no active network, power on fails before any connection.
            shadowOf(radio.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            screen.powerButton.performClick();
            Radio.idle();
            assertFalse(screen.powerButton.isChecked());
            assertFalse(AppPreferences.getInstance(radio.app).isPowerOn());
            // "00" is what the channel display shows while powered off.
            assertEquals("00", text(screen.channelDisplay));
            assertEquals(radio.app.getString(R.string.NO_INTERNET_ERROR), message(ShadowAlertDialog.getLatestAlertDialog()));
        }
    }

    @Test
    public void fullChannelShowsChannelFullAndRefusesToTalk() throws Exception {
        // The capacity of 1 is already taken by the peer, so the app cannot join.
        try (ServerStandIn server = new ServerStandIn("--capacity=1");
             Peer peer = new Peer(server, "Other", "peer0001device", 1);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            screen.powerButton.performClick();
            Radio.waitFor("channel full", () -> text(screen.onlineUsersNumber).equals("Channel Full"));
            assertFalse(WalkieTalkieService.connected);
            assertEquals(radio.app.getString(R.string.CHANNEL_FULL_DEMO_MESSAGE), message(ShadowAlertDialog.getLatestAlertDialog()));

            // Pressing talk on a full channel only shows the full alert and never sets pttPressed.
            screen.pttButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            assertEquals(View.VISIBLE, MainActivity.channelFullAlert.getVisibility());
            assertFalse(MainActivity.pttPressed);
        }
    }

    @Test
    public void powerOffClearsTheRadioAndLeavesTheChannel() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", "peer0001device", 1, "ptt");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            screen.powerButton.performClick();
            Radio.waitFor("online users", () -> text(screen.onlineUsersNumber).equals("Online Users=1"));
            // A talk burst from the peer, so the talker fields have something to clear on power
            // off.
            peer.socket.emit("ptt", "Other", "uid", new byte[640], peer.deviceId, "false", "false", "GLOBAL", false, "", "model");
            Radio.waitFor("talker", () -> text(screen.talkerName).equals("Other"));

            screen.powerButton.performClick();
            assertFalse(AppPreferences.getInstance(radio.app).isPowerOn());
            assertEquals("00", text(screen.channelDisplay));
            assertEquals("", text(screen.talkerName));
            assertEquals("", text(screen.talkerShortId));
            assertEquals("", MainActivity.talkerId);
            assertFalse(screen.channelUpButton.isClickable());
            assertFalse(screen.pttButton.isClickable());
            assertFalse(screen.scanButton.isClickable());
            assertFalse(WalkieTalkieService.connected);
            // The peer sees the count rise to 2 when the app joined, then fall to 1 when it left.
            awaitCount(peer, 2);
            awaitCount(peer, 1);
        }
    }

    @Test
    public void powerOffOnAPrivateChannelAsksFirst() throws Exception {
        // Channels above the free limit of 10 count as private here, so channel 15 makes power off
        // ask first.
        try (ServerStandIn server = new ServerStandIn("--free-limit=10", "--channels=20");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            screen.powerButton.performClick();
            Radio.waitFor("connected", () -> text(screen.onlineUsersNumber).equals("Online Users=0"));
            screen.channelDisplay.performClick();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.Manual_Channel_Edit_Text)).setText("15");
            ShadowDialog.getLatestDialog().findViewById(R.id.Manual_Channel_Enter_Button).performClick();
            assertEquals("15", text(screen.channelDisplay));

            screen.powerButton.performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(radio.app.getString(R.string.LEAVE_PRIVATE_CHANNEL_QUESTION), message(ask));
            // Keeping the channel cancels power off.
            ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Radio.idle();
            assertTrue(screen.powerButton.isChecked());
            assertTrue(AppPreferences.getInstance(radio.app).isPowerOn());
            assertEquals("15", text(screen.channelDisplay));

            screen.powerButton.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Radio.idle();
            assertFalse(AppPreferences.getInstance(radio.app).isPowerOn());
            // Leaving the private channel resets the stored channel to 1.
            assertEquals(1, AppPreferences.getInstance(radio.app).prefs.getInt("MEM2", 0));
            assertEquals("00", text(screen.channelDisplay));
        }
    }

    @Test
    public void droppedConnectionShowsConnectingAndComesBack() throws Exception {
        // Made outside the try so it can be replaced by a new server during the test; finally
        // closes whichever is current.
        ServerStandIn server = new ServerStandIn();
        try (Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            screen.powerButton.performClick();
            Radio.waitFor("connected", () -> text(screen.onlineUsersNumber).equals("Online Users=0"));
            server.close();
            Radio.waitFor("disconnected", () -> !WalkieTalkieService.connected);
            Radio.waitFor("connecting", () -> text(screen.bannerScroller).equals("Connecting..."));

            // Same port, so the app reconnects to the address it already uses.
            server = new ServerStandIn(server.port);
            try (Peer peer = new Peer(server, "Other", "peer0001device", 1)) {
                Radio.waitFor("back online", () -> text(screen.onlineUsersNumber).equals("Online Users=1"));
                assertTrue(WalkieTalkieService.connected);
            }
        } finally {
            server.close();
        }
    }

    @Test
    public void serviceRunsInTheForegroundAndIsRestartedOnlyWhilePowered() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            Intent started = shadowOf(radio.app).getNextStartedService();
            assertEquals(WalkieTalkieService.class.getName(), started.getComponent().getClassName());
            // The start is only recorded by the shadow, so the command is run by hand to move the
            // service to the foreground.
            radio.service.startCommand(0, 1);
            ShadowService service = shadowOf(radio.service.get());
            // 103 is the foreground notification ID the service uses.
            assertEquals(103, service.getLastForegroundNotificationId());
            Notification notification = service.getLastForegroundNotification();
            assertEquals(radio.app.getString(R.string.WALKIE_TALKIE),
                    notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

            screen.powerButton.performClick();
            Radio.waitFor("connected", () -> WalkieTalkieService.connected);
            radio.service.destroy();
            // Cleared so that any service start seen next comes from the broadcast.
            shadowOf(radio.app).clearStartedServices();
            radio.app.sendBroadcast(new Intent("RestartService"));
            Radio.idle();
            started = shadowOf(radio.app).getNextStartedService();
            assertNotNull(started);
            assertEquals(WalkieTalkieService.class.getName(), started.getComponent().getClassName());

            screen.powerButton.performClick();
            shadowOf(radio.app).clearStartedServices();
            radio.app.sendBroadcast(new Intent("RestartService"));
            Radio.idle();
            // Powered off, the broadcast starts nothing.
            assertNull(shadowOf(radio.app).getNextStartedService());
        }
    }
}
