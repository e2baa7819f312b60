/*
 * Tests how a later start leaves the splash: once past the first run it goes straight to the radio
 * screen, which binds the service and inflates its controls. A store subscription, reported
 * through the static purchase list, also skips the consent form and every ad on both screens. The
 * @After method empties that list, because it is shared by all tests in the run.
 */
package masih.vahida.serverwalkietalkie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.prefs.AppPreferences;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import org.junit.After;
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
        // The hand-off to the radio screen is posted, so it only happens after the looper runs.
        Radio.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity screen = radio.open(next);
        // Opening the screen binds the service.
        assertNotNull(screen.walkieService);
        assertNotNull(screen.findViewById(R.id.Main_Ptt_Button));
        assertNotNull(screen.findViewById(R.id.drawer_layout));
    }

    @Test
    public void aSubscriberSkipsTheConsentAndTheAds() throws Exception {
        // A subscription purchase the billing client will report.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"server_walkie_talkie_subscription\"}"));
        Radio radio = new Radio().pastFirstRun();
        // Sets the MEM11 preference flag together with the purchase.
        AppPreferences.getInstance(radio.app).prefs.edit().putBoolean("MEM11", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        // Even after focus and the 2 s a first start would wait, no consent form or ad is
        // requested.
        Radio.idle(2000);
        assertNull(splash.consentInformation);
        assertFalse(splash.adRequested);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity screen = radio.open(next);
        assertNull(screen.consentInformation);
        assertFalse(screen.adsInitialized);
        assertNull(screen.rewardAd);
        // The banner ad view is left out of the layout, and the coin button is hidden.
        assertNull(screen.adView.getParent());
        assertEquals(View.GONE, screen.coinButton.getVisibility());
        radio.close();
    }

    @After
    public void noStorePurchases() {
        BillingClient.testPurchases.clear();
    }
}
