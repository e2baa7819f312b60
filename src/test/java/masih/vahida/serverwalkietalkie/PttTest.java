/*
 * Tests push-to-talk end to end by opening a ServerStandIn, one or more Peer connections and a
 * Radio together, powering the radio on, and then either pressing the PTT button or having a peer
 * talk. Each test checks what the peer receives, the audio written to ShadowAudioTrack and
 * collected in played, and the static display and state fields of MainActivity and
 * WalkieTalkieService. Those statics and the billing purchase list outlive a single test, so setUp
 * resets them and sets the microphone level before every test. Talk runs on other threads, so
 * results are awaited with Radio.waitFor or Peer.await rather than read at once.
 */
package masih.vahida.serverwalkietalkie;

import static masih.vahida.serverwalkietalkie.Radio.alertMessage;
import static masih.vahida.serverwalkietalkie.Radio.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;

import app.prefs.AppPreferences;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PttTest {
    /**
     * As a worked number, 0x353f is 13631, and 13631 / 2700 truncates to 5.
     */
    static final int PEAK = 0x353f; // level 5 of the meter (peak / 2700)
    static final String OTHER = "peer0001device";
    static final int DOWN = MotionEvent.ACTION_DOWN;
    static final int UP = MotionEvent.ACTION_UP;
    /**
     * Collects every buffer handed to an AudioTrack; a copy-on-write list lets the writing thread
     * add while the test thread reads or clears it.
     */
    final List<byte[]> played = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // a talk sent or heard by the previous test of this JVM ended with its radio
        MainActivity.transmitting = false;
        WalkieTalkieService.receiving = false;
        // Clears purchases that subscribe() may have added in an earlier test, so a test starts
        // unsubscribed unless it subscribes itself.
        BillingClient.testPurchases.clear();
        Radio.microphone(PEAK);
        // Registered again in every test so that each test's played list receives the audio.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
    }

    static int sample(byte[] audio, int i) {
        // Reads sample i as 16-bit little-endian: the low byte is masked to 0..255 and the high
        // byte keeps its sign. For example, bytes 0x3f, 0x35 give 0x353f.
        return (audio[2 * i] & 0xff) | (audio[2 * i + 1] << 8);
    }

    static int drawn(View view) {
        // Returns the drawable resource id the view's background was created from, so it can be
        // compared with R.drawable values such as vol5 or lock.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the click run before the caller asserts on the outcome.
        Radio.idle();
    }

    static void subscribe() throws Exception { // through the billing stand-in's purchases
        // Only productId is set, and it matches the subscription id that PurchaseTest calls
        // MONTHLY.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"server_walkie_talkie_subscription\"}"));
    }

    static byte[] talk(Peer peer, String lock, String dollar) {
        // 400 bytes hold 200 16-bit samples.
        byte[] audio = new byte[400];
        for (int i = 1; i < audio.length; i += 2) {
            // Only the high bytes are set and the low bytes stay 0, so every sample is 0x3500 =
            // 13568, which still gives meter level 5 (13568 / 2700 = 5). This is why the receiving
            // screen shows vol5.
            audio[i] = (byte) (PEAK >> 8);
        }
        // The lock and dollar strings are what the receiver shows as the lock drawable and the
        // dollar display.
        peer.talk(audio, lock, dollar);
        return audio;
    }

    @Test
    public void holdingTheButtonSendsTheDownsampledMicrophone() throws Exception {
        // Resources close in reverse order, so the radio closes first, then the peer, then the
        // server.
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", OTHER, 1, "ptt", "ptt-release");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.powerOn();
            Radio.touch(screen.pttButton, DOWN);
            // While transmitting, the timeout display reads " TX " and both power and channel-up
            // are locked.
            assertEquals(" TX ", text(MainActivity.pttTimeoutDisplay));
            assertFalse(screen.powerButton.isClickable() || screen.channelUpButton.isClickable());
            Object[] ptt = peer.await("ptt");
            assertEquals("Tester", ptt[0]);
            byte[] audio = (byte[]) ptt[2];
            // 44.1 kHz captured, every 4th sample kept for the stored 11025 Hz
            assertEquals(AudioRecord.getMinBufferSize(44100, 16, 2), audio.length);
            for (int i = 0; i < 100; i++) {
                // Keeping every 4th sample of a ramp that climbs by one and wraps every 64 gives a
                // step of 4. For example, i = 17 gives 68 % 64 = 4, so the expected sample is PEAK
                // - 59.
                assertEquals(PEAK - 63 + 4 * i % 64, sample(audio, i));
            }
            // a rate raised mid-talk, as a later server-info stores it: every 2nd sample from then on
            AppPreferences.getInstance(radio.app).prefs.edit().putInt("MEM15", 22050).commit();
            // Packets captured before the change still step by 4, so sample 1 is PEAK - 59. The
            // loop reads up to 50 packets until one steps by 2, where sample 1 is PEAK - 63 + 2.
            for (int i = 0; i < 50 && sample(audio, 1) != PEAK - 61; i++) {
                audio = (byte[]) peer.await("ptt")[2];
            }
            assertEquals(PEAK - 61, sample(audio, 1));
            // The meter must reach level 5 from the PEAK microphone before the release resets it.
            Radio.waitFor("mic meter", () -> drawn(MainActivity.micLevelDisplay) == R.drawable.vol5);

            Radio.idle(); // the meter updates queued so far are shown before the release, as on a device
            Radio.touch(screen.pttButton, UP);
            assertTrue(screen.powerButton.isClickable() && screen.channelUpButton.isClickable());
            Radio.waitFor("end of talk sound", () -> shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.sound_end_talk));
            // The release carries the device id rotated by five characters. For example,
            // "abcdefgh" becomes "fgh" + "abcde".
            assertEquals(Radio.DEVICE_ID.substring(5) + Radio.DEVICE_ID.substring(0, 5), peer.await("ptt-release")[0]);
            // After the release the meter drops to vol0 and the timeout display is cleared.
            assertEquals(R.drawable.vol0, drawn(MainActivity.micLevelDisplay));
            assertEquals("", text(MainActivity.pttTimeoutDisplay));

            // a gesture that takes the touch away ends the talk as lifting the finger does
            Radio.touch(screen.pttButton, DOWN);
            Radio.touch(screen.pttButton, MotionEvent.ACTION_CANCEL);
            assertTrue(screen.powerButton.isClickable() && screen.channelUpButton.isClickable());
            assertEquals("", text(MainActivity.pttTimeoutDisplay));
        }
    }

    @Test
    public void anotherUsersTalkPlaysAndShowsUntilASecondAfterItEnds() throws Exception {
        // The server's rate option becomes the playback rate, as asserted at 140.
        try (ServerStandIn server = new ServerStandIn("--rate=8000");
             Peer peer = new Peer(server, "Other", OTHER, 1);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.powerOn();
            byte[] audio = talk(peer, "true", "true");
            Radio.waitFor("talker", () -> text(screen.talkerName).equals("Other"));
            // The short id matches characters 3 to 7 of OTHER ("peer0001device").
            assertEquals("r0001", text(screen.talkerShortId));
            assertEquals(R.drawable.lock, drawn(MainActivity.lockDisplay));
            assertEquals(View.VISIBLE, MainActivity.dollarDisplay.getVisibility());
            assertEquals(R.drawable.unmute, drawn(MainActivity.muteDisplay));
            assertEquals(R.drawable.vol5, drawn(MainActivity.micLevelDisplay));
            // The first written buffer is exactly what the peer sent, byte for byte.
            assertArrayEquals(audio, played.get(0));
            assertEquals(8000, WalkieTalkieService.instance.audioPlayer.track.getSampleRate());

            // Per the test name, the talker name stays shown for about a second after the talk
            // ends; the wait ends when it is cleared.
            Radio.waitFor("talk end", () -> text(screen.talkerName).isEmpty());
            assertFalse(WalkieTalkieService.receiving);
            assertEquals(View.INVISIBLE, MainActivity.muteDisplay.getVisibility());
            assertEquals(R.drawable.vol0, drawn(MainActivity.micLevelDisplay));
            // The service's sound pool plays this effect when the received talk ends.
            assertTrue(shadowOf(WalkieTalkieService.soundPool).wasResourcePlayed(R.raw.walkie_talkie_effect2));
        }
    }

    @Test
    public void talkIsRefusedWhileOthersTalkTheChannelIsFullOrTheNetworkIsDown() throws Exception {
        // With capacity 2, full1 and full2 both join channel 2, so moving to channel 2 below finds
        // it full.
        try (ServerStandIn server = new ServerStandIn("--capacity=2");
             Peer peer = new Peer(server, "Other", OTHER, 1);
             Peer full1 = new Peer(server, "Full1", "peer0002device", 2);
             Peer full2 = new Peer(server, "Full2", "peer0003device", 2);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.powerOn();
            talk(peer, "false", "false");
            Radio.waitFor("talker", () -> WalkieTalkieService.receiving);
            // A press while a peer is heard only shows the busy alert.
            Radio.touch(screen.pttButton, DOWN);
            assertEquals(View.VISIBLE, MainActivity.pttBusyAlert.getVisibility());
            Radio.touch(screen.pttButton, UP);

            screen.channelUpButton.performClick();
            Radio.waitFor("channel full", () -> WalkieTalkieService.busy);
            Radio.touch(screen.pttButton, DOWN);
            assertEquals(View.VISIBLE, MainActivity.channelFullAlert.getVisibility());
            Radio.touch(screen.pttButton, UP);

            // Removing the active network makes the next press show the network alert.
            shadowOf((ConnectivityManager) radio.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            Radio.touch(screen.pttButton, DOWN);
            assertEquals(View.VISIBLE, MainActivity.networkAlert.getVisibility());
            Radio.touch(screen.pttButton, UP);
            // None of the three refused presses created a recorder.
            assertNull(MainActivity.pttRecorder); // no recorder was made
        }
    }

    @Test
    public void talkStopsAtTheServersLimitOnPublicChannelsOnly() throws Exception {
        try (ServerStandIn server = new ServerStandIn("--talk=1", "--wait=1");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.powerOn();
            // The server's talk limit of 1 second reaches the screen before any press.
            Radio.waitFor("server limits", () -> MainActivity.pttTimeoutSecs == 1);
            AppPreferences prefs = AppPreferences.getInstance(radio.app);
            prefs.setKeyCodeEnabled(true);
            Radio.touch(screen.pttButton, DOWN);
            // With the key-code preference on, a 1.5 s hold passes the 1 s limit and the talk is
            // still pressed.
            Radio.idle(1500);
            assertTrue(MainActivity.pttPressed);
            Radio.touch(screen.pttButton, UP);
            Radio.waitFor("talk time reset", () -> !screen.talkStarted);

            prefs.setKeyCodeEnabled(false);
            Radio.touch(screen.pttButton, DOWN);
            // With the preference off, the limit ends the talk, shows the hold alert and stores
            // MEM16 as true.
            Radio.waitFor("hold alert", () -> MainActivity.pttHoldAlert.getVisibility() == View.VISIBLE);
            assertFalse(MainActivity.pttPressed);
            assertTrue(prefs.prefs.getBoolean("MEM16", false));
            Radio.touch(screen.pttButton, UP);
            // A press during the 1 s wait does not start a talk.
            Radio.touch(screen.pttButton, DOWN);
            assertFalse(MainActivity.pttPressed);
            Radio.touch(screen.pttButton, UP);
            Radio.waitFor("hold ends", () -> MainActivity.pttHoldAlert.getVisibility() != View.VISIBLE);
            // When the wait is over, the alert hides and MEM16 is cleared.
            assertFalse(prefs.prefs.getBoolean("MEM16", false));
        }
    }

    @Test
    public void withoutSubscriptionMuteAndPitchChangeOfferTheUpgrade() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", OTHER, 1);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.powerOn();
            talk(peer, "false", "false");
            Radio.waitFor("talker", () -> MainActivity.muteDisplay.getVisibility() == View.VISIBLE);
            MainActivity.muteDisplay.performClick();
            // Unsubscribed, confirming the mute shows the demo message instead of muting.
            confirm();
            assertEquals(screen.getString(R.string.MUTE_DEMO_MESSAGE), alertMessage());
            assertTrue(AppPreferences.getInstance(radio.app).getMutedUsers().isEmpty());

            screen.voiceChangeButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.item_high_pitch).performClick();
            Radio.idle();
            assertEquals(screen.getString(R.string.VOICE_DEMO_MESSAGE), alertMessage());
            // The pitch choice is refused, so the voice effect stays 0.
            assertEquals(0, MainActivity.voiceEffect);
        }
    }

    @Test
    public void mutedTalkIsNotPlayedAndTheSubscriberCanUnmute() throws Exception {
        // The purchase is added before the Radio opens, so the startup subscription check already
        // finds it and adsRemoved is true.
        subscribe();
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", OTHER, 1);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.powerOn();
            assertTrue(MainActivity.adsRemoved);
            talk(peer, "false", "false");
            Radio.waitFor("talker", () -> MainActivity.muteDisplay.getVisibility() == View.VISIBLE);
            MainActivity.muteDisplay.performClick();
            confirm();
            assertEquals(List.of(OTHER), AppPreferences.getInstance(radio.app).getMutedUsers());
            assertEquals(screen.getString(R.string.USER_MUTED), ShadowToast.getTextOfLatestToast());
            Radio.waitFor("talk end", () -> text(screen.talkerName).isEmpty());

            played.clear();
            talk(peer, "false", "false");
            Radio.waitFor("muted talker", () -> text(screen.talkerName).equals("Other"));
            assertEquals(R.drawable.mute, drawn(MainActivity.muteDisplay));
            // Muted talk is shown with the mute drawable but never written to the AudioTrack.
            assertTrue(played.isEmpty());
            // Unmuting takes a single click with no confirmation dialog.
            MainActivity.muteDisplay.performClick();
            assertTrue(AppPreferences.getInstance(radio.app).getMutedUsers().isEmpty());
            assertEquals(screen.getString(R.string.USER_UNMUTED), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void subscriberTalksWithTheLowPitchVoice() throws Exception {
        subscribe();
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", OTHER, 1, "ptt");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.powerOn();
            screen.voiceChangeButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.item_low_pitch).performClick();
            // The low-pitch item sets voiceEffect to 2.
            assertEquals(2, MainActivity.voiceEffect);
            Radio.touch(screen.pttButton, DOWN);
            byte[] audio = (byte[]) peer.await("ptt")[2];
            Radio.touch(screen.pttButton, UP);
            // every third kept sample is doubled: 0 0 1 2 3 3 4 5 6 6 ...
            int[] order = {0, 0, 1, 2, 3, 3, 4, 5, 6, 6};
            for (int i = 0; i < order.length; i++) {
                assertEquals(PEAK - 63 + 4 * order[i] % 64, sample(audio, i));
            }
        }
    }

    @Test
    public void scanStepsAndWrapsUntilSomeoneTalksAndAChannelKeyStopsIt() throws Exception {
        try (ServerStandIn server = new ServerStandIn("--channels=3");
             Peer peer = new Peer(server, "Other", OTHER, 1);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.powerOn();
            Radio.waitFor("channel count", () -> MainActivity.maxChannel == 3);
            screen.channelUpButton.performClick();
            assertEquals("02", text(screen.channelDisplay));
            ScheduledExecutorService talker = Executors.newSingleThreadScheduledExecutor(); // talks on channel 1
            // The peer talks every 50 ms so that the scan finds channel 1 busy whenever it arrives
            // there.
            talker.scheduleAtFixedRate(() -> talk(peer, "false", "false"), 0, 50, TimeUnit.MILLISECONDS);
            try {
                screen.scanButton.performClick();
                // Scanning starts from 02 and steps up to 03.
                Radio.waitFor("scan to 03", () -> text(screen.channelDisplay).equals("03"));
                // Past 03 the scan wraps to 01 and stops there because the peer is talking.
                Radio.waitFor("scan stops", () -> !screen.scanButton.isChecked());
            } finally {
                // Stopping the talker in finally keeps its thread from outliving a failed wait.
                talker.shutdownNow();
            }
            assertEquals("01", text(screen.channelDisplay));
            Radio.waitFor("talk end", () -> text(screen.talkerName).isEmpty());

            screen.scanButton.performClick();
            assertTrue(screen.scanButton.isChecked());
            screen.channelUpButton.performClick();
            // Channel-up during a scan only stops the scan; the channel stays 01.
            assertFalse(screen.scanButton.isChecked());
            assertEquals("01", text(screen.channelDisplay));
        }
    }
}
