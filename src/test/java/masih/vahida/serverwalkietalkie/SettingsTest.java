/*
 * Drives MainActivity's drawer, the user name screen and the settings screen against a
 * ServerStandIn with a Peer on it. The first test checks the drawer header and back handling,
 * renames the user offline and then online, and opens settings. Online, the peer's user list must
 * show the new name. The second test turns off effect sounds and background play, then checks that
 * clicks stop sounding and that no talker shows while the screen is stopped. Try-with-resources
 * closes the radio first and the server last.
 */
package masih.vahida.serverwalkietalkie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.drawerlayout.widget.DrawerLayout;

import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.extra.settings.SettingsActivity;
import masih.vahida.serverwalkietalkie.extra.settings.UserNameActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static void clickDrawerItem(MainActivity screen, int title) {
        ArrayList<View> rows = new ArrayList<>();
        // Collects every view under nav_view whose text matches the title string and clicks the
        // first; with no match, get(0) throws.
        screen.findViewById(R.id.nav_view).findViewsWithText(rows, screen.getString(title), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
    }

    private static void back(MainActivity screen) {
        // Only a key-down is dispatched, with no key-up.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Menu, User name: the name screen shows the old name; a new one is saved and the screen closes. */
    private static void rename(MainActivity screen, View drawer, String old, String name) {
        screen.menuButton.performClick();
        clickDrawerItem(screen, R.string.nav_user_name);
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
        // Taking the intent off the started-activities queue also clears it, so later checks see
        // only newer starts; the name screen is then built from it by hand.
        Intent toName = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserNameActivity.class.getName(), toName.getComponent().getClassName());
        UserNameActivity nameScreen = Robolectric.buildActivity(UserNameActivity.class, toName).setup().get();
        assertEquals(old, nameScreen.userNameField.getText().toString());
        nameScreen.userNameField.setText(name);
        nameScreen.findViewById(R.id.btn_login).performClick();
        assertTrue(nameScreen.isFinishing());
        // Saving the name returns to the radio screen by finishing, not by starting another
        // activity.
        assertNull(shadowOf(nameScreen).getNextStartedActivity());
    }

    @Test
    public void drawerShowsTheUserAndOpensTheNameAndSettingsScreens() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", "peer0001device", 1, "online-users-list-all");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            View drawer = screen.drawerLayout.findDrawerWithGravity(Gravity.START);
            screen.menuButton.performClick();
            assertTrue(DrawerLayout.isDrawerOpen(drawer));
            assertEquals("e5f6a", MainActivity.navHeaderId.getText().toString());
            assertEquals("Tester", MainActivity.navHeaderName.getText().toString());
            back(screen);
            // The first back only closes the open drawer and starts nothing.
            assertFalse(DrawerLayout.isDrawerOpen(drawer));
            assertNull(shadowOf(screen).getNextStartedActivity());
            back(screen);
            // The second back sends a home intent and leaves the activity running, so the app goes
            // to the background instead of closing the screen.
            assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
            assertFalse(screen.isFinishing());

            rename(screen, drawer, "Tester", "Ann ");
            // The trailing space is trimmed: "Ann " shows as "Ann".
            assertEquals("Ann", MainActivity.navHeaderName.getText().toString());

            Radio.powerOn(screen, 1);
            rename(screen, drawer, "Ann", "Bob ");
            assertEquals("Bob", MainActivity.navHeaderName.getText().toString());
            // Asks the server for its user list until "Bob" is in it, waiting 100 ms between
            // requests. The first request has tries = 0, and the assertion fails on the 21st.
            for (int tries = 0; ; tries++) {
                peer.socket.emit("userlist-request");
                JSONArray names = (JSONArray) peer.await("online-users-list-all")[1];
                if (names.toString().contains("\"Bob\"")) {
                    break;
                }
                assertTrue("the server never got the new name: " + names, tries < 20);
                Thread.sleep(100);
            }
            // Lets late socket events reach the looper before the drawer is opened again.
            Thread.sleep(300);
            Radio.idle();

            screen.menuButton.performClick();
            clickDrawerItem(screen, R.string.nav_settings);
            assertEquals(SettingsActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsTurnOffEffectSoundsAndBackgroundPlay() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", "peer0001device", 1);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            // Waits until MainActivity has loaded its six sounds, so the click below can play.
            Radio.waitFor("sounds", () -> MainActivity.soundIds.size() == 6);
            screen.volumeUpButton.performClick();
            assertTrue(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.sound_click));

            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            CheckBox effects = settings.findViewById(R.id.Settings_Effects_Check);
            CheckBox background = settings.findViewById(R.id.Settings_In_Background_Check);
            assertTrue(effects.isChecked() && background.isChecked());
            effects.performClick();
            background.performClick();
            // Clicking the boxes alone stores nothing; MEM13 keeps its default until Save.
            assertTrue(AppPreferences.getInstance(settings).prefs.getBoolean("MEM13", true));
            settings.findViewById(R.id.Settings_Save_Button).performClick();
            assertTrue(settings.isFinishing());
            assertFalse(AppPreferences.getInstance(settings).prefs.getBoolean("MEM13", true));
            assertFalse(AppPreferences.getInstance(settings).prefs.getBoolean("MEM14", true));

            shadowOf(MainActivity.soundPool).clearPlayed();
            screen.volumeUpButton.performClick();
            assertFalse(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.sound_click));

            Radio.powerOn(screen, 1);
            // Pausing and stopping the screen puts the app in the background while the service
            // stays connected.
            radio.screen.pause().stop();
            byte[] audio = {1, 0, 2, 0};
            peer.socket.emit("ptt", "Other", "u1", audio, "peer0001device", "false", "false", "GLOBAL", false, "", "model");
            Thread.sleep(1000);
            Radio.idle();
            // With background play off, the talker name is still empty one second after a ptt.
            assertEquals("", screen.talkerName.getText().toString());
            radio.screen.start().resume();
            peer.socket.emit("ptt", "Other", "u1", audio, "peer0001device", "false", "false", "GLOBAL", false, "", "model");
            // After the screen resumes, the same ptt shows the sender's name.
            Radio.waitFor("talker shown", () -> screen.talkerName.getText().toString().equals("Other"));
        }
    }
}
