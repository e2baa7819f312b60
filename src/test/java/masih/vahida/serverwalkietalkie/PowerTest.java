package masih.vahida.serverwalkietalkie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerTest {
    @Test
    public void powerOnJoinsTheChannelAndShowsTheOtherUsers() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", "peer0001device", 1);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            screen.powerButton.performClick();
            assertTrue(AppPreferences.getInstance(radio.app).isPowerOn());
            Radio.waitFor("online users", () -> screen.onlineUsersNumber.getText().toString().equals("Online Users=1"));
            assertTrue(WalkieTalkieService.connected);
            assertEquals("01", screen.channelDisplay.getText().toString());
        }
    }
}
