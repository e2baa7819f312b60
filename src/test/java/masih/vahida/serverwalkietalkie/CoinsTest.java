/*
 * Robolectric tests of coins and reward ads, interstitial timing, the server's ad icon, the
 * website button and the rate prompt. Tests drive time with Radio.idle, with a duration where
 * minutes matter, and read results from views, AppPreferences keys (MEM12 coins, MEM18 and MEM19
 * for the rate prompt) and started intents. An interstitial is injected by calling AdLoadListener
 * directly.
 */
package masih.vahida.serverwalkietalkie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import app.prefs.AppPreferences;
import app.tasks.AdLoadListener;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.ov;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    private static String coins() {
        return MainActivity.coinDisplay.getText().toString();
    }

    /**
     * Opens the coin dialog, presses its neutral button and calls Radio.idle twice before the
     * caller checks the outcome.
     */
    private static void earnCoins(MainActivity screen) {
        screen.coinButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Radio.idle();
        Radio.idle();
    }

    /**
     * The next started activity must be an ACTION_VIEW, and its data URI is returned as a string
     * for comparison.
     */
    private static String opened(MainActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    /**
     * Dispatches one event with the given action at (1, 1) straight to the view's touch handling.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void coinsStartAt300AndAWatchedRewardAdAddsItsCoins() {
        try (Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            // A new install starts with 300 coins.
            assertEquals("300", coins());
            // While transmitting, the coin button opens no dialog. The flag is cleared right after
            // so the later clicks work.
            MainActivity.transmitting = true;
            screen.coinButton.performClick();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            MainActivity.transmitting = false;

            // The loaded ad is kept to prove that a different one replaces it after use.
            ov loaded = screen.rewardAd;
            assertNotNull(loaded);
            earnCoins(screen);
            assertEquals(screen.getString(R.string.EARN_COIN_MESSAGE),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The count must rise by ov.rewardAmount, and MEM12 must store the same total.
            assertEquals(300 + ov.rewardAmount + "", coins());
            assertEquals(300 + ov.rewardAmount, AppPreferences.getInstance(screen).prefs.getInt("MEM12", 0));
            Radio.waitFor("the next reward ad", () -> screen.rewardAd != null);
            assertNotSame(loaded, screen.rewardAd);

            screen.rewardAd = null; // as after a failed load
            // With no ad, the flow ends in the NO_AD_AVAILABLE toast and the coins stay the same,
            // yet a new load still starts.
            earnCoins(screen);
            assertEquals(screen.getString(R.string.NO_AD_AVAILABLE), ShadowToast.getTextOfLatestToast());
            assertEquals(300 + ov.rewardAmount + "", coins());
            Radio.waitFor("a new reward ad", () -> screen.rewardAd != null);
        }
    }

    @Test
    public void adsLoadAfterConsentAndAnInterstitialShowsAfterTheServersInterval() throws Exception {
        // --ad-interval=2 is the value the server later sends, checked below as warningLimit.
        try (ServerStandIn server = new ServerStandIn("--ad-interval=2");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            // The ads are initialized as soon as the activity opens, before power-on.
            assertTrue(screen.adsInitialized);
            // The interstitial stand-in has no fill: the load is retried up to the limit.
            Radio.waitFor("retries", () -> screen.adRetryCount == screen.maxAdRetries);
            screen.powerButton.performClick();
            Radio.waitFor("the server's ad interval", () -> MainActivity.warningLimit == 2);

            // An interstitial is injected by calling the load listener directly with kind 1.
            new AdLoadListener(screen, 1).onAdLoaded(new bq());
            // The first two list clicks keep the ad. The third resets clickCount and adRetryCount
            // to 0, and after idling the ad field is null and reloads run up to the retry limit.
            screen.usersListButton.performClick();
            screen.usersListButton.performClick();
            assertNotNull(screen.interstitialAd);
            screen.usersListButton.performClick();
            assertEquals(0, screen.clickCount);
            assertEquals(0, screen.adRetryCount);
            Radio.idle();
            assertNull(screen.interstitialAd);
            Radio.waitFor("retries", () -> screen.adRetryCount == screen.maxAdRetries);
        }
    }

    @Test
    public void theServersAdIconShowsAndOpensItsLinkOrStorePage() throws Exception {
        // An 8x8 PNG is written under target, and its path goes into --ad-icon ahead of the type
        // and url.
        File icon = new File("target/ad-icon.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", icon);
        try (ServerStandIn server = new ServerStandIn("--ad-icon=" + icon.getAbsolutePath() + "|link|http://ads.example/page");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            // The icon stays hidden until the radio is on and the server has sent it.
            assertEquals(View.INVISIBLE, screen.adIconLayout.getVisibility());
            screen.powerButton.performClick();
            Radio.waitFor("ad icon", () -> screen.adIconLayout.getVisibility() == View.VISIBLE);
            // Touch down dims the icon to half alpha and, for type link, opens the url as given.
            // Touch up restores full alpha.
            touch(screen.adIconButton, MotionEvent.ACTION_DOWN);
            assertEquals(0.5f, screen.adIconButton.getAlpha(), 0);
            assertEquals("http://ads.example/page", opened(screen));
            touch(screen.adIconButton, MotionEvent.ACTION_UP);
            assertEquals(1f, screen.adIconButton.getAlpha(), 0);

            // With type app, the url is read as a package name and its market details page opens.
            MainActivity.adType = "app";
            MainActivity.adUrl = "com.example.game";
            touch(screen.adIconButton, MotionEvent.ACTION_DOWN);
            assertEquals("market://details?id=com.example.game", opened(screen));
        }
    }

    @Test
    public void theWebsiteButtonOpensTheDeveloperPage() {
        try (Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            // The button starts a VIEW intent for the developer page.
            screen.websiteButton.performClick();
            assertEquals("http://developer.example", opened(screen));
        }
    }

    @Test
    public void afterThreeHundredMinutesTheRatePromptShowsAtMostTwice() {
        // The radio is opened and closed once per round instead of in try-with-resources, so each
        // round is a fresh launch that keeps the preferences.
        Radio radio = new Radio().pastFirstRun();
        SharedPreferences prefs = AppPreferences.getInstance(radio.app).prefs;
        // {prompts shown before, answer}: cancel twice, then no third prompt; rate on another run.
        int[][] rounds = {{0, AlertDialog.BUTTON_NEGATIVE}, {1, AlertDialog.BUTTON_NEGATIVE}, {2, 0},
                {0, AlertDialog.BUTTON_POSITIVE}};
        for (int[] round : rounds) {
            // MEM18 is set one short of 300, and MEM19 holds the number of prompts already shown.
            prefs.edit().putInt("MEM18", 299).putInt("MEM19", round[0]).commit();
            MainActivity screen = radio.open(new Intent());
            // Dialogs from the launch are cleared, so the check below sees only the prompt.
            ShadowAlertDialog.reset();
            Radio.idle(60000);
            // One minute raises MEM18 to 300, except when two prompts were already shown; then it
            // stays at 299 and no prompt follows.
            assertEquals(round[1] == 0 ? 299 : 300, prefs.getInt("MEM18", 0));
            // A second minute brings the prompt, if there is one.
            Radio.idle(60000);
            AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
            if (round[1] == 0) {
                assertNull(rate);
            } else {
                assertEquals(screen.getString(R.string.RATE), shadowOf(rate).getTitle().toString());
                // Showing the prompt adds one to MEM19.
                assertEquals(round[0] + 1, prefs.getInt("MEM19", 0));
                rate.getButton(round[1]).performClick();
                Radio.idle();
            }
            if (round[1] == AlertDialog.BUTTON_NEGATIVE) {
                // Cancel resets MEM18 to 0, so the count starts over.
                assertEquals(0, prefs.getInt("MEM18", -1));
            } else if (round[1] == AlertDialog.BUTTON_POSITIVE) {
                // Rate opens this package's market details page and sets MEM19 to 3, past the two
                // prompts that may be shown.
                assertEquals("market://details?id=" + screen.getPackageName(), opened(screen));
                assertEquals(3, prefs.getInt("MEM19", 0));
            }
            radio.close();
        }
    }
}
