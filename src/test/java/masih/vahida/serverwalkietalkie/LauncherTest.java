package masih.vahida.serverwalkietalkie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void laterStartGoesFromSplashToTheRadioScreen() {
        Radio radio = new Radio().pastFirstRun();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Radio.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity screen = radio.open(next);
        assertNotNull(screen.walkieService);
        assertNotNull(screen.findViewById(R.id.Main_Ptt_Button));
        assertNotNull(screen.findViewById(R.id.drawer_layout));
    }
}
