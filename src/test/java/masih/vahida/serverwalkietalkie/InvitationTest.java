/*
 * Tests private invitations and user messages against a local radio server, with Peer objects
 * acting as the other users on the channel. The invite side picks rows in the online-users dialog,
 * peers answer through reply, and the screen's status array and result list show each answer until
 * the countdown or cancel decides the outcome. The invited side receives invite-users events from
 * a peer, answers through the invite dialog, and sends receive-invitation-result back. Coins, a
 * store subscription or neither decide whether an invite is sent, and a closed screen turns
 * incoming events into notifications that show again on the next start.
 */
package masih.vahida.serverwalkietalkie;

import static masih.vahida.serverwalkietalkie.Radio.alertMessage;
import static masih.vahida.serverwalkietalkie.Radio.text;
import static masih.vahida.serverwalkietalkie.UsersTest.powerOn;
import static masih.vahida.serverwalkietalkie.UsersTest.usersList;
import static masih.vahida.serverwalkietalkie.UsersTest.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.AppPreferences;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    /**
     * Device IDs of the two peers; the app reports them in invitation events.
     */
    static final String ID1 = "peer0001device";
    static final String ID2 = "peer0002device";

    static String row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, which is assumed to be a
        // TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    static void reply(Peer invitee, boolean accepted) throws Exception {
        // Waiting first makes sure the invitation reached the peer before it answers.
        invitee.await("invitation-receive");
        // The arguments name the inviter ("Tester", the name the app reports, as the results in
        // this file show) and its device ID, then the replying peer and its answer.
        invitee.socket.emit("client-invitation-reply", "Tester", WalkieTalkieService.deviceId, invitee.name, invitee.deviceId, accepted);
    }

    @Test
    public void inviteWithCoinsTakesWhoAcceptedToAFreePrivateChannelWhenTheCountdownEnds() throws Exception {
        // Resources close in reverse order: the app, then the peers, then the server.
        try (ServerStandIn server = new ServerStandIn();
             Peer yes = new Peer(server, "Accepter", ID1, 1, "invitation-receive", "join-to-private-channel");
             Peer no = new Peer(server, "Refuser", ID2, 1, "invitation-receive");
             Radio radio = new Radio().pastFirstRun()) {
            // Seeds 800 under the MEM12 preference key; the assertion below expects the invite to
            // bring the coin count to 0.
            AppPreferences.getInstance(radio.app).prefs.edit().putInt("MEM12", 800).commit();
            MainActivity screen = powerOn(radio, 2);
            // Positions 0 and 1 pick both peers; with no position, the invite is refused (see the
            // next test).
            usersList(screen, 0, 1).findViewById(R.id.Online_Users_Lis_Linvite_Button).performClick();
            assertEquals(0, MainActivity.coinCount);
            reply(yes, true);
            reply(no, false);
            // Status 0 means no answer yet; the other tests show 1 for an accepted and 2 for a
            // refused invite.
            Radio.waitFor("answers", () -> screen.usersAdapter.statuses[1] != 0);
            ListView answers = screen.mainDialog.findViewById(R.id.result_list);
            // A check mark follows a user who accepted and a cross follows one who refused.
            assertEquals("Accepter \u2714", row(answers, 0));
            assertEquals("Refuser \u2716", row(answers, 1));

            Radio.idle(1000);
            // The countdown starts below 60 and keeps running after the answers are in.
            assertTrue(Integer.parseInt(screen.invitationCountdownText.getText().toString()) < 60);
            // After the full minute the dialog closes and the app moves the accepter and itself to
            // private channel 91.
            Radio.idle(60000);
            assertFalse(screen.mainDialog.isShowing());
            waitForToast(screen.getString(R.string.SUCCESSFUL_INVITATION));
            assertEquals("91", screen.channelDisplay.getText().toString());
            assertTrue(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.sound_joined));
            Object[] joined = yes.await("join-to-private-channel");
            // The peer's join event carries the channel at index 2.
            assertEquals(91, joined[2]);
            assertEquals(1, joined[3]);
        }
    }

    @Test
    public void inviteWithASubscriptionNeedsATickAndEndsOnCancel() throws Exception {
        try (ServerStandIn server = new ServerStandIn("--free-limit=100");
             Peer peer = new Peer(server, "Other", ID1, 1, "invitation-receive");
             Radio radio = new Radio().pastFirstRun()) {
            // Adds a subscription purchase to the static list the billing client reports; the
            // finally block empties it so later tests start without it.
            BillingClient.testPurchases.add(new Purchase("{\"productId\":\"server_walkie_talkie_subscription12\"}"));
            MainActivity screen = powerOn(radio, 1);
            // The subscription is known only after the billing query, so the test waits for it
            // before inviting.
            Radio.waitFor("subscription", () -> MainActivity.adsRemoved);
            usersList(screen).findViewById(R.id.Online_Users_Lis_Linvite_Button).performClick();
            assertEquals(screen.getString(R.string.NO_SELECTED_USER), ShadowToast.getTextOfLatestToast());

            usersList(screen, 0).findViewById(R.id.Online_Users_Lis_Linvite_Button).performClick();
            // With a subscription, the invite costs no coins and the count stays at 300.
            assertEquals(300, MainActivity.coinCount);
            reply(peer, false);
            Radio.waitFor("refusal", () -> screen.usersAdapter.statuses[0] == 2);
            // Cancel closes the dialog at once; with only a refusal, the result is an unsuccessful
            // invitation.
            screen.mainDialog.findViewById(R.id.inv_cancel).performClick();
            assertFalse(screen.mainDialog.isShowing());
            waitForToast(screen.getString(R.string.UNSUCCESSFUL_INVITATION));

            // Accepted, but every private channel is taken.
            usersList(screen, 0).findViewById(R.id.Online_Users_Lis_Linvite_Button).performClick();
            reply(peer, true);
            // Even an acceptance ends in NO_FREE_CHANNEL here, because the server's free limit
            // covers every channel, and the app stays on channel 01.
            Radio.waitFor("acceptance", () -> screen.usersAdapter.statuses[0] == 1);
            screen.mainDialog.findViewById(R.id.inv_cancel).performClick();
            waitForToast(screen.getString(R.string.NO_FREE_CHANNEL));
            assertEquals("01", screen.channelDisplay.getText().toString());
        } finally {
            BillingClient.testPurchases.clear();
        }
    }

    @Test
    public void withoutCoinsOrSubscriptionInviteAndMessageOfferTheUpgrade() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", ID1, 1);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = powerOn(radio, 1);
            usersList(screen, 0).findViewById(R.id.Online_Users_Lis_Linvite_Button).performClick();
            // Neither the coins held nor a subscription is enough, so each button shows its
            // upgrade message in place of acting.
            assertEquals(screen.getString(R.string.PRIVATE_DEMO_MESSAGE), alertMessage());
            usersList(screen, 0).findViewById(R.id.Online_Users_Lis_Message_Button).performClick();
            assertEquals(screen.getString(R.string.MESSAGE_DEMO_MESSAGE), alertMessage());
            // Nothing was spent.
            assertEquals(300, MainActivity.coinCount);
        }
    }

    @Test
    public void whileDisconnectedInviteAndMessageSendNothingAndCostNoCoins() throws Exception {
        // Made outside the try so it can be stopped halfway through the test; finally closes it on
        // every path.
        ServerStandIn server = new ServerStandIn();
        try (Peer peer = new Peer(server, "Other", ID1, 1);
             Radio radio = new Radio().pastFirstRun()) {
            // MEM12 is seeded with 1200, and the last assertion expects the coin count to still
            // equal it.
            AppPreferences.getInstance(radio.app).prefs.edit().putInt("MEM12", 1200).commit();
            MainActivity screen = powerOn(radio, 1);
            usersList(screen, 0).findViewById(R.id.Online_Users_Lis_Message_Button).performClick();
            // Both dialogs are opened while still connected, so the error can only come from the
            // later send.
            Dialog send = UsersTest.latestDialogWith(R.id.message_un);
            Dialog users = usersList(screen, 0);
            server.close();
            Radio.waitFor("disconnected", () -> !WalkieTalkieService.connected);

            users.findViewById(R.id.Online_Users_Lis_Linvite_Button).performClick();
            assertEquals(screen.getString(R.string.CONNECTION_ERROR), ShadowToast.getTextOfLatestToast());
            // The users dialog closes on a connection error, but the send dialog stays open with
            // its text.
            assertFalse(users.isShowing());
            UsersTest.typeAndSend(send, R.id.message_un, R.id.message_send_btn, "Hello");
            assertEquals(screen.getString(R.string.CONNECTION_ERROR), ShadowToast.getTextOfLatestToast());
            assertTrue(send.isShowing());
            // No coins were taken for either failed attempt.
            assertEquals(1200, MainActivity.coinCount);
        } finally {
            server.close();
        }
    }

    @Test
    public void invitedUserAcceptsAndJoinsThePrivateChannelWhileASecondInviteIsDeclined() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer inviter = new Peer(server, "Inviter", ID1, 1, "receive-invitation-result");
             Peer late = new Peer(server, "Late", ID2, 1, "receive-invitation-result");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = powerOn(radio, 2);
            // The invite's target list: only this app's device.
            JSONArray app = new JSONArray().put(WalkieTalkieService.deviceId);
            inviter.socket.emit("invite-users", 1, "Inviter", ID1, app);
            Radio.waitFor("invitation", () -> screen.inviteDialog != null && screen.inviteDialog.isShowing());
            // The invite text ends with the inviter's name, short ID and channel.
            assertTrue(alertMessage().endsWith("\n\nName: Inviter\nID: r0001\nChannel: 1\n"));

            late.socket.emit("invite-users", 1, "Late", ID2, app);
            // A second invite while one is still on screen is declined at once (false), and the
            // first dialog stays open.
            assertArrayEquals(new Object[]{WalkieTalkieService.deviceId, "Tester", false}, late.await("receive-invitation-result"));
            assertTrue(screen.inviteDialog.isShowing());

            screen.inviteDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Radio.idle();
            // Accepting sends true to the inviter.
            assertArrayEquals(new Object[]{WalkieTalkieService.deviceId, "Tester", true}, inviter.await("receive-invitation-result"));
            // The inviter then asks for the private channel, which moves the app to 91.
            inviter.socket.emit("private-channel-request", "Inviter", ID1, app, false);
            waitForToast(screen.getString(R.string.SUCCESSFUL_INVITATION));
            assertEquals("91", screen.channelDisplay.getText().toString());
        }
    }

    @Test
    public void messageAndInvitationWhileTheScreenIsClosedNotifyAndShowOnTheNextStart() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer inviter = new Peer(server, "Inviter", ID1, 1, "receive-invitation-result");
             Radio radio = new Radio().pastFirstRun()) {
            powerOn(radio, 1);
            // The screen is gone but the service stays connected, so events still arrive.
            radio.screen.pause().stop().destroy();
            JSONArray app = new JSONArray().put(WalkieTalkieService.deviceId);
            NotificationManager notifications = radio.app.getSystemService(NotificationManager.class);
            inviter.socket.emit("users-message", 1, "Inviter", ID1, "While away", app);
            // The message arrives first and is shown as a notification.
            Radio.waitFor("message notification", () -> shadowOf(notifications).size() == 1);
            inviter.socket.emit("invite-users", 1, "Inviter", ID1, app);
            // The invitation adds a second notification, with ID 2, and sets the pending flag the
            // next screen reads.
            Radio.waitFor("invitation notification", () -> WalkieTalkieService.invitationPending
                    && shadowOf(notifications).getNotification(2).extras.getString("android.title").equals("Invitation received"));

            // A fresh screen picks up the pending invitation and the message left while away.
            radio.screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            MainActivity screen = radio.screen.get();
            Radio.waitFor("invitation", () -> screen.inviteDialog != null && screen.inviteDialog.isShowing());
            Dialog message = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.findViewById(R.id.Message_Receive_Message_View) != null).findFirst().get();
            assertEquals("While away", text(message, R.id.Message_Receive_Message_View));
            // Declining from the restored dialog still reaches the inviter as false.
            screen.inviteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Radio.idle();
            assertArrayEquals(new Object[]{WalkieTalkieService.deviceId, "Tester", false}, inviter.await("receive-invitation-result"));
        }
    }
}
