/*
 * Robolectric tests of the radio's front panel: channel keys and their wrap-around, scanning, the
 * manual channel dialog, the volume keys, the room mode dialog with its key code, and the golden
 * room and privacy lock that need a subscription. Tests mostly power on against a ServerStandIn
 * and check three things. These are the views, the preference keys behind AppPreferences (MEM2
 * channel, MEM3 lock, MEM5 key code, MEM7 room) and, through a Peer, what the server reports. The
 * private helpers read strings, compare backgrounds, type into dialogs and poll the server.
 */
package masih.vahida.serverwalkietalkie;

import static masih.vahida.serverwalkietalkie.Radio.alertMessage;
import static masih.vahida.serverwalkietalkie.Radio.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * Expected texts are read from the app's resources, so assertions compare with exactly what
     * the app shows.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Each getDrawable call returns a new Drawable, so the two are compared by ConstantState. The
     * check relies on drawables loaded from one resource sharing that state.
     */
    private static void assertShows(int drawable, View view) {
        assertSame(view.getContext().getDrawable(drawable).getConstantState(), view.getBackground().getConstantState());
    }

    private static SharedPreferences prefs(Radio radio) {
        return AppPreferences.getInstance(radio.app).prefs;
    }

    private static boolean privateMode(Radio radio) {
        return AppPreferences.getInstance(radio.app).isPrivateChannel();
    }

    /**
     * Opens the activity, presses power and waits until the online count shows, which is taken as
     * the sign that the channel was joined. Later clicks then act on a running radio.
     */
    private static MainActivity poweredOn(Radio radio) {
        MainActivity screen = radio.open(new Intent());
        screen.powerButton.performClick();
        Radio.waitFor("joined", () -> text(screen.onlineUsersNumber).startsWith("Online Users="));
        return screen;
    }

    /** Types into the open dialog's field and presses its button; returns the toast, if one came. */
    private static String type(int field, int button, String input) {
        // Acts on whatever dialog opened last, so the caller must have just opened the intended
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clearing earlier toasts first keeps an old toast from being read as this input's answer.
        ShadowToast.reset();
        ((EditText) dialog.findViewById(field)).setText(input);
        dialog.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void channelKeysStepWrapAndJoinTheNewChannel() throws Exception {
        // --channels=12 sets the top channel. The peer waits on channel 2 so that stepping there
        // can be seen as a join.
        try (ServerStandIn server = new ServerStandIn("--channels=12");
             Peer peer = new Peer(server, "Other", "peer0001device", 2);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            // Before power-on the display reads 00, and the up key does not change it.
            screen.channelUpButton.performClick();
            assertEquals("00", text(screen.channelDisplay));

            screen.powerButton.performClick();
            // The count is 0 because the radio starts on channel 1 and the only peer is on 2.
            Radio.waitFor("joined", () -> text(screen.onlineUsersNumber).equals("Online Users=0"));
            // Stepping down from 01 wraps to the top channel, 12, and MEM2 stores it.
            screen.channelDownButton.performClick();
            assertEquals("12", text(screen.channelDisplay));
            assertEquals(12, prefs(radio).getInt("MEM2", 0));
            // Stepping up from 12 wraps back to 01.
            screen.channelUpButton.performClick();
            assertEquals("01", text(screen.channelDisplay));
            screen.channelUpButton.performClick();
            assertEquals("02", text(screen.channelDisplay));
            assertEquals(2, prefs(radio).getInt("MEM2", 0));
            // Joining channel 2 brings the peer into the count.
            Radio.waitFor("the peer on channel 2", () -> text(screen.onlineUsersNumber).equals("Online Users=1"));
        }
    }

    @Test
    public void aKeyPressedWhileScanningOnlyStopsTheScanAndTheRoomButtonStopsItToo() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = poweredOn(radio);
            // The channel display also counts as a key. While a scan runs, each key only stops it,
            // so the channel stays at 01 instead of stepping.
            for (View key : new View[]{screen.channelUpButton, screen.channelDownButton, screen.channelDisplay}) {
                screen.scanButton.performClick();
                assertTrue(screen.scanButton.isChecked());
                key.performClick();
                assertFalse(screen.scanButton.isChecked());
                assertEquals("01", text(screen.channelDisplay));
            }
            screen.scanButton.performClick();
            // The mode button also ends a running scan.
            screen.modeButton.performClick();
            assertFalse(screen.scanButton.isChecked());
        }
    }

    @Test
    public void manualEntryChecksTheNumberAndAPrivateChannelAsksToLeaveFirst() throws Exception {
        // --free-limit=10 makes channel 11 private, and --channels=12 sets the range the dialog
        // states.
        try (ServerStandIn server = new ServerStandIn("--free-limit=10", "--channels=12");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = poweredOn(radio);
            screen.channelDisplay.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog text must end with the range from 1 to the top channel, joined by the
            // app's TO string.
            assertTrue(text(dialog.findViewById(R.id.Manual_Channel_Text)).endsWith(" 1 " + string(R.string.TO) + " 12"));
            int field = R.id.Manual_Channel_Edit_Text;
            int enter = R.id.Manual_Channel_Enter_Button;
            // Empty input gets its own toast. 0 and 13 lie outside 1..12 and get the range toast.
            // In all three cases the dialog stays open and the channel stays at 01.
            assertEquals(string(R.string.ENTER_CHANNEL_NUMBER), type(field, enter, ""));
            String range = string(R.string.CHANNEL_NUMBER_HAS_TO_BE);
            assertTrue(type(field, enter, "0").startsWith(range));
            assertTrue(type(field, enter, "13").startsWith(range));
            assertTrue(dialog.isShowing());
            assertEquals("01", text(screen.channelDisplay));
            // 11 is in range, so the dialog closes and MEM2 saves it.
            type(field, enter, "11");
            assertFalse(dialog.isShowing());
            assertEquals(11, prefs(radio).getInt("MEM2", 0));

            // 11 is above the free limit: a private channel
            for (View key : new View[]{screen.channelUpButton, screen.channelDownButton, screen.channelDisplay, screen.scanButton}) {
                key.performClick();
                // On a private channel every key, the scan button included, first asks whether to
                // leave.
                assertEquals(string(R.string.LEAVE_PRIVATE_CHANNEL_QUESTION), alertMessage());
                assertFalse(screen.scanButton.isChecked());
                // Answering no keeps the radio on 11 and the scan off.
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                Radio.idle();
                assertEquals("11", text(screen.channelDisplay));
            }
            // Recording the latest dialog lets the test prove that the mode button opens no new
            // one while on a private channel.
            dialog = ShadowDialog.getLatestDialog();
            screen.modeButton.performClick();
            assertEquals(string(R.string.MUST_LEAVE_PRIVATE_FIRST), ShadowToast.getTextOfLatestToast());
            assertSame(dialog, ShadowDialog.getLatestDialog());

            // Answering yes after the up key leaves for channel 01 rather than stepping on to 12,
            // and MEM2 follows.
            screen.channelUpButton.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Radio.idle();
            assertEquals("01", text(screen.channelDisplay));
            assertEquals(1, prefs(radio).getInt("MEM2", 0));
        }
    }

    @Test
    public void volumeKeysMoveBetweenZeroAndTenAndTheHardwareKeysRefresh() {
        // No server is needed: the volume lives in the activity and the AudioManager.
        try (Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            AudioManager audio = radio.app.getSystemService(AudioManager.class);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Twelve presses pass the top from any start, which shows the level stops at 10. Level
            // 10 maps to the stream's maximum and to the vol10 drawable.
            for (int i = 0; i < 12; i++) {
                screen.volumeUpButton.performClick();
            }
            assertEquals(10, MainActivity.volumeLevel);
            assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertShows(R.drawable.vol10, MainActivity.volumeDisplay);
            // Twelve presses down clamp the level at 0 and set the stream volume to 0.
            for (int i = 0; i < 12; i++) {
                screen.volumeDownButton.performClick();
            }
            assertEquals(0, MainActivity.volumeLevel);
            assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

            // The stream is set from outside before a hardware volume-up key arrives, and the
            // level must then be recomputed from the stream as (int)(volume / (max / 10)). With
            // max 15, volume 7 gives (int)(7 / 1.5) = 4.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertEquals((int) (max / 2 / (max / 10f)), MainActivity.volumeLevel);
        }
    }

    @Test
    public void modeDialogSetsTheRoomAndTakesOnlyAKeyCodeOfTwentyCharacters() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = poweredOn(radio);
            // The old socket is kept to prove that changing the room replaces it.
            Object socket = WalkieTalkieService.socket;
            screen.modeButton.performClick();
            // Choosing LOCAL stores it in MEM7, shows it on the button, turns the display green
            // and keeps the room public.
            ShadowDialog.getLatestDialog().findViewById(R.id.Room_Local_Button).performClick();
            assertEquals("LOCAL", prefs(radio).getString("MEM7", ""));
            assertEquals("LOCAL", text(screen.modeButton));
            assertShows(R.drawable.display_green_on, MainActivity.radioDisplay);
            assertFalse(privateMode(radio));
            assertNotSame(socket, WalkieTalkieService.socket);
            Radio.rejoined();

            screen.modeButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.Room_Private_Button).performClick();
            Dialog keyDialog = ShadowDialog.getLatestDialog();
            int field = R.id.code_un;
            int activate = R.id.code_activate_btn;
            // The key code must be exactly 20 characters. Empty, 19 and 21 characters each get
            // their own toast, the dialog stays open and private mode stays off.
            assertEquals(string(R.string.ENTER_KEY_CODE), type(field, activate, ""));
            assertEquals(string(R.string.SHORT_KEY_CODE_ERROR), type(field, activate, "1234567890123456789"));
            assertEquals(string(R.string.LONG_KEY_CODE_ERROR), type(field, activate, "123456789012345678901"));
            assertTrue(keyDialog.isShowing());
            assertFalse(privateMode(radio));

            // Twenty digits are accepted: the dialog closes, MEM5 keeps the code, and the room
            // becomes PRIVATE with the red display.
            type(field, activate, "12345678901234567890");
            assertFalse(keyDialog.isShowing());
            assertEquals(string(R.string.KEY_CODE_ACTIVATED_MESSAGE), alertMessage());
            assertEquals("12345678901234567890", prefs(radio).getString("MEM5", ""));
            assertTrue(privateMode(radio));
            assertEquals("PRIVATE", text(screen.modeButton));
            assertShows(R.drawable.display_red_on, MainActivity.radioDisplay);

            screen.modeButton.performClick();
            // Choosing GLOBAL leaves private mode again.
            ShadowDialog.getLatestDialog().findViewById(R.id.Room_Global_Button).performClick();
            assertEquals("GLOBAL", prefs(radio).getString("MEM7", ""));
            assertEquals("GLOBAL", text(screen.modeButton));
            assertFalse(privateMode(radio));
        }
    }

    @Test
    public void goldenRoomAndPrivacyLockNeedASubscription() throws Exception {
        // BillingClient.testPurchases holds nothing here, so the radio has no subscription.
        try (ServerStandIn server = new ServerStandIn();
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = poweredOn(radio);
            screen.modeButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.Room_Golden_Button).performClick();
            assertEquals(string(R.string.GOLDEN_ROOM_DESCRIPTION), alertMessage());
            // Confirming the golden room description shows the demo message instead of switching.
            // The GLOBAL default in the MEM7 check also passes when the key was never written.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Radio.idle();
            assertEquals(string(R.string.GOLDEN_ROOM_DEMO_MESSAGE), alertMessage());
            assertEquals("GLOBAL", prefs(radio).getString("MEM7", "GLOBAL"));

            // The lock switch springs back off, MEM3 stays false and the demo message shows.
            screen.privacyLockButton.performClick();
            assertFalse(screen.privacyLockButton.isChecked());
            assertFalse(prefs(radio).getBoolean("MEM3", false));
            assertEquals(string(R.string.LOCK_DEMO_MESSAGE), alertMessage());
        }
    }

    /** Asks the server for the channel's users until it lists the radio's lock as given. */
    private static void awaitLock(Peer peer, boolean locked) throws Exception {
        // Up to 200 tries 100 ms apart, about 20 seconds. The sleep sits in the loop's update
        // part, so it runs only after a miss.
        for (int i = 0; i < 200; i++, Thread.sleep(100)) {
            peer.socket.emit("userlist-request", 1, peer.name, peer.deviceId);
            // Element 4 of the reply is a JSONArray, and its first entry is compared with the
            // expected lock.
            if (((JSONArray) peer.await("online-users-list-all")[4]).getBoolean(0) == locked) {
                return;
            }
        }
        fail("lock not sent");
    }

    @Test
    public void subscriberGetsTheGoldenRoomAndThePrivacyLock() throws Exception {
        // The purchase is in the static list from the radio's start. The finally clears it so
        // later tests run without a subscription.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"server_walkie_talkie_subscription\"}"));
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", "peer0001device", 1, "online-users-list-all");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = poweredOn(radio);
            // A subscription also sets adsRemoved.
            assertTrue(MainActivity.adsRemoved);
            screen.privacyLockButton.performClick();
            assertTrue(prefs(radio).getBoolean("MEM3", false));
            assertEquals(string(R.string.LOCK_IS_ON), alertMessage());
            // The lock is checked as another user on the channel receives it from the server, not
            // only in the preferences.
            awaitLock(peer, true);
            screen.privacyLockButton.performClick();
            assertFalse(prefs(radio).getBoolean("MEM3", true));
            assertEquals(string(R.string.LOCK_IS_OFF), alertMessage());
            awaitLock(peer, false);

            screen.modeButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.Room_Golden_Button).performClick();
            // With the subscription, the same confirmation now switches the room to GOLDEN.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Radio.idle();
            assertEquals("GOLDEN", prefs(radio).getString("MEM7", ""));
            assertEquals("GOLDEN", text(screen.modeButton));
        } finally {
            BillingClient.testPurchases.clear();
        }
    }
}
