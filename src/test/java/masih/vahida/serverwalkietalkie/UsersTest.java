/*
 * Tests the users list dialog, private messages, reports and muting between the radio and Peer
 * clients on a ServerStandIn. Helpers open and power on the radio, tick users in the list, and
 * wait for toasts and dialogs. Every wait goes through Radio.waitFor, so socket events posted to
 * the main looper get to run. Checks read the screen's widgets and static fields, the app's
 * preferences and, for reports, the server log file. Try-with-resources closes the radio first,
 * then the peers, then the server.
 */
package masih.vahida.serverwalkietalkie;

import static masih.vahida.serverwalkietalkie.Radio.alertMessage;
import static masih.vahida.serverwalkietalkie.Radio.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    static final String PEER_ID = "peer0001device";

    static MainActivity powerOn(Radio radio, int others) {
        MainActivity screen = radio.open(new Intent());
        Radio.powerOn(screen, others);
        return screen;
    }

    /** Presses the users button and ticks the given rows of the list it shows. */
    static Dialog usersList(MainActivity screen, int... ticked) {
        screen.usersListButton.performClick();
        // The list counts as open once the latest dialog holds the list view.
        Radio.waitFor("users list", () -> ShadowDialog.getLatestDialog().findViewById(R.id.Online_Users_List_Listview) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.Online_Users_List_Listview);
        for (int row : ticked) {
            ((LinearLayout) list.getAdapter().getView(row, null, list)).getChildAt(0).performClick();
        }
        return dialog;
    }

    static void waitForToast(String text) {
        Radio.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Dialog latestDialogWith(int id) {
        // The dialog must be showing and contain the view, so a dismissed dialog does not match.
        Radio.waitFor("dialog with " + id, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void usersButtonListsTheOtherUsersOfTheChannelWithTheirLockAndDollarMarks() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer locked = new Peer(server, "Locked", PEER_ID, 1, true, false);
             Peer paid = new Peer(server, "Paid", "peer0002device", 1, false, true);
             Peer both = new Peer(server, "Both", "peer0003device", 1, true, true);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = powerOn(radio, 3);
            ListView list = usersList(screen).findViewById(R.id.Online_Users_List_Listview);
            // Three rows for the three peers; the radio itself is not listed.
            assertEquals(3, list.getAdapter().getCount());
            LinearLayout row = (LinearLayout) list.getAdapter().getView(0, null, list);
            assertEquals("Locked", ((TextView) row.getChildAt(0)).getText().toString());
            // In a row, child 0 holds the name, child 1 the id text, child 2 the lock mark and
            // child 3 the dollar mark.
            assertEquals(" (r0001)", ((TextView) row.getChildAt(1)).getText().toString());
            String marks = "";
            for (int i = 0; i < 3; i++) {
                row = (LinearLayout) list.getAdapter().getView(i, null, list);
                // Builds one pair per row: "L" or "-" for the lock, "$" or "-" for the dollar.
                // Rows Locked, Paid and Both give "L- -$ L$ ".
                marks += (row.getChildAt(2).getVisibility() == View.VISIBLE ? "L" : "-")
                        + (row.getChildAt(3).getVisibility() == View.VISIBLE ? "$" : "-") + " ";
            }
            assertEquals("L- -$ L$ ", marks);
            // The lock mark in a row is as wide as the lock display on the radio screen.
            assertEquals(screen.findViewById(R.id.Main_Lock_Display).getLayoutParams().width, row.getChildAt(2).getLayoutParams().width);
            assertFalse(screen.progressDialog.isShowing());
        }
    }

    @Test
    public void usersListTellsWhenNobodyElseIsThereOrTheServerDoesNotAnswer() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = powerOn(radio, 0);
            screen.usersListButton.performClick();
            // With no other user, the button only shows a toast.
            waitForToast(screen.getString(R.string.NO_ONLINE_USER));
            // Off again, so the next radio's service does not connect before its screen is there.
            screen.powerButton.performClick();
            Radio.idle();
        }
        // A second server on a new port that never answers user list requests; its constructor
        // points serverUrl at it.
        try (ServerStandIn server = new ServerStandIn("--ignore=userlist-request");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = powerOn(radio, 0);
            screen.usersListButton.performClick();
            // The request is marked pending, and the progress dialog shows while no answer comes.
            assertTrue(WalkieTalkieService.userListRequested && screen.progressDialog.isShowing());
            // Moves the looper clock 5.2 s so the pending request times out: the error toast
            // shows, the dialog closes and the flag clears.
            Radio.idle(5200);
            waitForToast(screen.getString(R.string.CONNECTION_ERROR));
            assertFalse(screen.progressDialog.isShowing());
            assertFalse(WalkieTalkieService.userListRequested);
        }
    }

    static void typeAndSend(Dialog dialog, int input, int button, String text) {
        ((EditText) dialog.findViewById(input)).setText(text);
        dialog.findViewById(button).performClick();
        Radio.idle();
    }

    @Test
    public void messageWithCoinsReachesTheTickedUserWhenItsTextFits() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", PEER_ID, 1, "message-receive");
             Radio radio = new Radio().pastFirstRun()) {
            // Stored before the screen opens. The checks below expect 400 coins, all spent by one
            // accepted message.
            AppPreferences.getInstance(radio.app).prefs.edit().putInt("MEM12", 400).commit();
            MainActivity screen = powerOn(radio, 1);
            usersList(screen, 0).findViewById(R.id.Online_Users_Lis_Message_Button).performClick();
            Dialog send = latestDialogWith(R.id.message_un);
            // The empty text here and the 301-character one below are each refused with a toast
            // and cost nothing.
            typeAndSend(send, R.id.message_un, R.id.message_send_btn, "");
            assertEquals(screen.getString(R.string.EMPTY_MESSAGE_ALERT), ShadowToast.getTextOfLatestToast());
            typeAndSend(send, R.id.message_un, R.id.message_send_btn, "x".repeat(301));
            assertEquals(screen.getString(R.string.LONG_MESSAGE_ALERT), ShadowToast.getTextOfLatestToast());
            assertEquals(400, MainActivity.coinCount);

            // Leading and trailing spaces are trimmed before sending, since the peer gets "Hello
            // there".
            typeAndSend(send, R.id.message_un, R.id.message_send_btn, " Hello there ");
            assertEquals(screen.getString(R.string.MESSAGE_SENT), ShadowToast.getTextOfLatestToast());
            assertFalse(send.isShowing());
            assertEquals(0, MainActivity.coinCount);
            // Index 1 holds the sender's name, index 2 this device's id and index 3 the text.
            Object[] got = peer.await("message-receive");
            assertEquals("Tester", got[1]);
            assertEquals(WalkieTalkieService.deviceId, got[2]);
            assertEquals("Hello there", got[3]);
        }
    }

    @Test
    public void receivedMessageOffersReplyReportAndMute() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", PEER_ID, 1, "message-receive");
             Peer sentinel = new Peer(server, "Third", "peer0002device", 1);
             Radio radio = new Radio().pastFirstRun()) {
            // A subscription purchase on this list before power-on sets adsRemoved. The list is
            // static, so the finally block clears it for later tests.
            BillingClient.testPurchases.add(new Purchase("{\"productId\":\"server_walkie_talkie_subscription\"}"));
            MainActivity screen = powerOn(radio, 2);
            Radio.waitFor("subscription", () -> MainActivity.adsRemoved);
            // Recipients array holding only this device's id.
            JSONArray app = new JSONArray().put(WalkieTalkieService.deviceId);
            peer.socket.emit("users-message", 1, "Other", PEER_ID, "Hi app", app);
            Dialog got = latestDialogWith(R.id.Message_Receive_Message_View);
            assertEquals("Hi app", text(got, R.id.Message_Receive_Message_View));
            assertTrue(text(got, R.id.Message_Receive_Description).contains("Other\nID: r0001\nChannel: 1"));
            // Reply closes the message and opens a send dialog, which is dismissed below.
            got.findViewById(R.id.Message_Receive_Reply_Button).performClick();
            Radio.idle();
            assertFalse(got.isShowing());
            latestDialogWith(R.id.message_un).dismiss();

            peer.socket.emit("users-message", 1, "Other", PEER_ID, "Again", app);
            // A new showing dialog other than the first message means the second message arrived.
            Radio.waitFor("second message", () -> ShadowDialog.getLatestDialog() != got && ShadowDialog.getLatestDialog().isShowing());
            latestDialogWith(R.id.Message_Receive_Report_Button).findViewById(R.id.Message_Receive_Report_Button).performClick();
            assertTrue(alertMessage().startsWith(screen.getString(R.string.ARE_YOU_SURE_TO_REPORT) + "\n\nID: r0001\nName: Other"));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();

            peer.socket.emit("users-message", 1, "Other", PEER_ID, "Once more", app);
            // The report alert was the latest dialog, so the third message shows as a latest
            // dialog that is not an AlertDialog.
            Radio.waitFor("third message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog == false
                    && ShadowDialog.getLatestDialog().isShowing());
            latestDialogWith(R.id.Message_Mute_Button).findViewById(R.id.Message_Mute_Button).performClick();
            assertTrue(alertMessage().startsWith(screen.getString(R.string.ARE_YOU_SURE_TO_MUTE)));
            // Confirming stores the sender among the muted users in preferences.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Radio.idle();
            assertTrue(AppPreferences.getInstance(radio.app).getMutedUsers().contains(PEER_ID));

            // A muted sender's message no longer shows; the next sender's does.
            peer.socket.emit("users-message", 1, "Other", PEER_ID, "Muted", app.put(PEER_ID));
            // The peer receiving its own copy shows the server has sent the message out before the
            // count is taken.
            peer.await("message-receive");
            int shown = ShadowDialog.getShownDialogs().size();
            sentinel.socket.emit("users-message", 1, "Third", "peer0002device", "Sentinel", new JSONArray().put(WalkieTalkieService.deviceId));
            assertEquals("Sentinel", text(latestDialogWith(R.id.Message_Receive_Message_View), R.id.Message_Receive_Message_View));
            // Exactly one new dialog, the sentinel's, shows that the muted message added none.
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        } finally {
            BillingClient.testPurchases.clear();
        }
    }

    @Test
    public void reportSendsTheCurrentTalkerWithAReasonOnce() throws Exception {
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Talker", PEER_ID, 1);
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = powerOn(radio, 1);
            screen.reportButton.performClick();
            // Without a current talker, report only shows a toast.
            assertEquals(screen.getString(R.string.NOBODY_IS_TALKING), ShadowToast.getTextOfLatestToast());

            // A ptt from the peer makes it the current talker.
            peer.socket.emit("ptt", "Talker", "u1", new byte[320], PEER_ID, "false", "false", "GLOBAL", false, "", "model");
            Radio.waitFor("talker", () -> PEER_ID.equals(MainActivity.talkerId));
            screen.reportButton.performClick();
            assertTrue(alertMessage().contains("ID: r0001\nName: Talker"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Dialog reason = latestDialogWith(R.id.report_un);
            // The empty reason here and the 101-character one below are each refused with a toast;
            // the same dialog takes the next try.
            typeAndSend(reason, R.id.report_un, R.id.report_bt, "");
            assertEquals(screen.getString(R.string.EXPLAIN_REASON_FOR_REPORT), ShadowToast.getTextOfLatestToast());
            typeAndSend(reason, R.id.report_un, R.id.report_bt, "x".repeat(101));
            assertEquals(screen.getString(R.string.LONG_EXPLANATION_ERROR), ShadowToast.getTextOfLatestToast());
            typeAndSend(reason, R.id.report_un, R.id.report_bt, "Shouting");
            assertEquals(screen.getString(R.string.REPORT_IS_SENT), alertMessage());
            assertFalse(reason.isShowing());
            // The report reaches the server as JSON with channel, name, id and reason, and is
            // found in the server log.
            Radio.waitFor("report at the server", () -> serverLog(server).contains(
                    "\"channel\":1,\"name\":\"Talker\",\"id\":\"" + PEER_ID + "\",\"reason\":\"Shouting\""));

            screen.reportButton.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Radio.idle();
            // Once confirmed, a second report on the same talker is refused.
            assertEquals(screen.getString(R.string.ALREADY_REPORTED), alertMessage());

            // With this preference on, report is refused with a toast before any alert.
            AppPreferences.getInstance(radio.app).setKeyCodeEnabled(true);
            screen.reportButton.performClick();
            assertEquals(screen.getString(R.string.REPORT_DOESNT_WORK_IN_PRIVATE), ShadowToast.getTextOfLatestToast());
        }
    }

    static String serverLog(ServerStandIn server) {
        try {
            return Files.readString(Paths.get("target/server-" + server.port + ".log"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
