/*
 * Tests the subscription flow: every upgrade prompt leading to the purchase options dialog, the
 * options built from the billing client's product details, the launch and result of a purchase,
 * and the startup check that removes ads for a subscriber. Purchases are placed in the static
 * BillingClient.testPurchases list before a purchase or startup, and the After method clears that
 * list so later tests start unsubscribed. Helpers open the generic prompt (buy) and walk through
 * one option and its description answer (choose). Radio.idle is called after each click so that
 * queued dialog work runs before the checks.
 */
package masih.vahida.serverwalkietalkie;

import static masih.vahida.serverwalkietalkie.Radio.alertMessage;
import static masih.vahida.serverwalkietalkie.Radio.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.callback.AppDialogRunnable;
import app.callback.SubscriptionQuery;
import app.prefs.AppPreferences;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * The same product id that PttTest.subscribe() adds.
     */
    private static final String MONTHLY = "server_walkie_talkie_subscription";

    @After
    public void noStorePurchases() {
        BillingClient.testPurchases.clear();
    }

    private static Purchase purchase(String product, int state) throws Exception {
        // In these tests, state 1 counts as paid and state 4 as pending, as the results checked
        // from 473 to 484 show. Every purchase is unacknowledged and uses the same token.
        return new Purchase(new JSONObject().put("productId", product).put("purchaseState", state)
                .put("acknowledged", false).put("purchaseToken", "token-1").toString());
    }

    /** The generic upgrade prompt's BUY button: the purchase options, or the store error. */
    private static void buy(MainActivity screen) {
        // Kind 12 is the generic prompt.
        new AppDialogRunnable(screen, 12).run();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Radio.idle();
    }

    /**
     * Opens the options, clicks one option's icon, then answers its description alert with the
     * given button.
     */
    private static void choose(MainActivity screen, int option, int answer) {
        buy(screen);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        Radio.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
        Radio.idle();
        // Idles a second time so that work queued during the first idle also runs before the
        // caller asserts.
        Radio.idle();
    }

    @Test
    public void everyUpgradePromptLeadsToThePurchaseOptions() {
        try (Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            // No subscription and powered off: the encourage dialog shows on start.
            ShadowDialog.getLatestDialog().findViewById(R.id.Subscription_Encourage_Buy_Button).performClick();
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.purchase_txt1));
            // golden room, lock, voice, mute, channel full, private/invite, message, generic
            for (int kind : new int[]{2, 3, 4, 5, 6, 7, 8, 12}) {
                // Closes the options dialog reached in the previous step before opening the next
                // prompt.
                ShadowDialog.getLatestDialog().dismiss();
                new AppDialogRunnable(screen, kind).run();
                AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
                prompt.getButton(kind == 2 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEUTRAL).performClick();
                Radio.idle();
                // The kind is included in the message so a failure shows which prompt failed to
                // reach the options.
                assertNotNull("prompt " + kind, ShadowDialog.getLatestDialog().findViewById(R.id.purchase_txt1));
            }
        }
    }

    @Test
    public void purchaseOptionsShowTheStoresProductsAndAChoiceLaunchesThePurchase() throws Exception {
        try (Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            buy(screen);
            Dialog options = ShadowDialog.getLatestDialog();
            // These prices come from the billing client's default products, since the test has not
            // supplied any yet.
            assertEquals("Monthly subscription\n$1.99 every month", text(options, R.id.purchase_txt1));
            assertEquals("Six-month subscription\n$8.99 every six months", text(options, R.id.purchase_txt2));
            assertEquals("Yearly subscription\n$14.99 every year", text(options, R.id.purchase_txt3));
            options.findViewById(R.id.purchase_txt2).performClick();
            Radio.idle();
            // Choosing an option closes the options dialog and opens that option's description,
            // with DENY on the negative button.
            assertFalse(options.isShowing());
            AlertDialog description = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(R.string.SIX_MONTHS_SUBSCRIPTION_DESCRIPTION), alertMessage());
            assertEquals(screen.getString(R.string.DENY), description.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            description.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Radio.idle();
            assertFalse(description.isShowing());

            // The store answers the launched purchase unpaid: nothing changes.
            choose(screen, R.id.purchase_icon3, AlertDialog.BUTTON_POSITIVE);
            assertEquals(screen.getString(R.string.YEARLY_SUBSCRIPTION_DESCRIPTION), alertMessage());
            assertFalse(MainActivity.adsRemoved);
            assertEquals(View.VISIBLE, screen.coinButton.getVisibility());

            // The store knows no six-month product and no regular price for the monthly one.
            ArrayList<ProductDetails> products = new ArrayList<>();
            // Builds only MONTHLY and MONTHLY + "12", each with a single offer holding one pricing
            // phase; only MONTHLY's phase gets 1.
            for (String id : new String[]{MONTHLY, MONTHLY + "12"}) {
                ArrayList offers = new ArrayList(Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("offer-" + id,
                        Collections.singletonList(new ProductDetails.PricingPhase("$0.99", id.equals(MONTHLY) ? 1 : 0)))));
                products.add(new ProductDetails(id, new JSONObject().put("productId", id), offers));
            }
            screen.purchaseListener.onSubscriptionsLoaded(new BillingResult(0), new QueryProductDetailsResult(products));
            buy(screen);
            options = ShadowDialog.getLatestDialog();
            // The monthly line shows "---" in place of a price, and both the six-month text and
            // its icon are hidden.
            assertEquals("Monthly subscription\n--- every month", text(options, R.id.purchase_txt1));
            assertEquals(View.GONE, options.findViewById(R.id.purchase_txt2).getVisibility());
            assertEquals(View.GONE, options.findViewById(R.id.purchase_icon2).getVisibility());
            options.dismiss();

            // Without the monthly and yearly products (the store query failed): the connection error.
            screen.purchaseListener.onSubscriptionsLoaded(new BillingResult(6), new QueryProductDetailsResult(null));
            buy(screen);
            assertEquals(screen.getString(R.string.UPGRADE_SERVER_CONNECTION_ERROR), alertMessage());
        }
    }

    @Test
    public void onStartTheStoresSubscriptionRemovesTheAdsElseTheEncourageDialogShowsOnce() throws Exception {
        try (Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.Subscription_Encourage_Buy_Button));
            int shown = ShadowDialog.getShownDialogs().size();
            // A second subscription query with nothing purchased must not show the encourage
            // dialog again.
            screen.billingClient.startConnection(new SubscriptionQuery(screen));
            Radio.idle();
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
            // Without a subscription, MEM11 is stored false and the ad view stays in its
            // container.
            assertFalse(AppPreferences.getInstance(screen).prefs.getBoolean("MEM11", true));
            assertSame(screen.adsContainer, screen.adView.getParent());
        }
        BillingClient.testPurchases.add(purchase(MONTHLY, 1));
        try (Radio radio = new Radio().pastFirstRun()) {
            // Forgets the dialogs of the first radio, so a null latest dialog means none opened on
            // this start.
            ShadowDialog.reset();
            MainActivity screen = radio.open(new Intent());
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(MainActivity.adsRemoved);
            assertTrue(AppPreferences.getInstance(screen).prefs.getBoolean("MEM11", false));
            // A subscriber's ad view is detached from its container and both coin views are
            // hidden.
            assertNull(screen.adView.getParent());
            assertEquals(View.GONE, screen.coinButton.getVisibility());
            assertEquals(View.GONE, MainActivity.coinDisplay.getVisibility());
        }
    }

    @Test
    public void aPurchaseUpdateGrantsSubscriptionsOnlyAndWaitsForPendingOnes() throws Exception {
        // The peer awaits user-list replies; argument 5 is read below as the list of subscriber
        // flags.
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", "peer0001device", 1, "online-users-list-all");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.open(new Intent());
            screen.powerButton.performClick();
            // Waits until the radio has joined and the peer sees one online user.
            Radio.waitFor("online users", () -> screen.onlineUsersNumber.getText().toString().equals("Online Users=1"));

            BillingClient.testPurchases.add(purchase("other_product", 1));
            choose(screen, R.id.purchase_icon1, AlertDialog.BUTTON_POSITIVE);
            // A paid purchase of any other product is not a subscription and gives the
            // unsuccessful message.
            assertEquals(screen.getString(R.string.UPGRADE_UNSUCCESSFUL_MESSAGE), alertMessage());
            BillingClient.testPurchases.set(0, purchase(MONTHLY, 4));
            choose(screen, R.id.purchase_icon1, AlertDialog.BUTTON_POSITIVE);
            // A pending monthly purchase leaves its description showing and the ads in place.
            assertEquals(screen.getString(R.string.MONTHLY_SUBSCRIPTION_DESCRIPTION), alertMessage());
            assertFalse(MainActivity.adsRemoved);

            BillingClient.testPurchases.set(0, purchase(MONTHLY, 1));
            choose(screen, R.id.purchase_icon1, AlertDialog.BUTTON_POSITIVE);
            assertEquals(screen.getString(R.string.UPGRADE_SUCCESSFUL_MESSAGE), alertMessage());
            // A paid monthly purchase shows success, stores MEM11 as true and hides the coin
            // button.
            assertTrue(AppPreferences.getInstance(screen).prefs.getBoolean("MEM11", false));
            assertEquals(View.GONE, screen.coinButton.getVisibility());
            // The radio reconnects and the server now lists this user as a subscriber.
            for (int tries = 0; ; tries++) {
                peer.socket.emit("userlist-request");
                JSONArray subscribers = (JSONArray) peer.await("online-users-list-all")[5];
                if (subscribers.length() == 1 && subscribers.getBoolean(0)) {
                    break;
                }
                assertTrue("still listed " + subscribers, tries < 20);
                Thread.sleep(100);
            }
            Radio.rejoined();
        }
    }
}
