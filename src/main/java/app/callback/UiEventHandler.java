/*
 * Handles display socket events by kind: banners, online-user counts, the requested user list,
 * answers from invited users, invitation results and alert messages. Each branch reads positional
 * arguments, then either calls the activity directly or posts a Runnable to its UI thread. Any
 * failure from a missing activity is swallowed. State is shared with the service through
 * WalkieTalkieService statics such as busy, userListRequested and invitationPending.
 */
package app.callback;

import android.app.Dialog;
import android.os.Vibrator;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.json.JSONArray;

import io.socket.emitter.Emitter;

public final class UiEventHandler implements Emitter.Listener {
    /**
     * Fixed at construction. Kinds above 5 are ignored.
     */
    public final int kind;

    public UiEventHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        boolean uiForeground;

        switch (kind) {
            case 0:
            int bannerGravity = (Integer) args[0];
            int bannerTextSize    = (Integer) args[1];
            int bannerColor     = (Integer) args[2];
            String bannerText     = (String)  args[3];

            try {
                final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                // Banners are posted without a visibility check and with a final argument of 0,
                // where the alert branch passes 1.
                StatusTextRunnable task = new StatusTextRunnable(activity, bannerText, bannerColor, bannerTextSize, bannerGravity, 0);
                activity.runOnUiThread(task);
            } catch (Exception e) {
            }
            return;

            case 1:
            int userCount = (Integer) args[0];
            try {
                // User counts are ignored while the service is busy, a flag that
                // ServiceEventHandler sets on disconnect.
                if (!WalkieTalkieService.busy) {

                    final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                    ActivityActionRunnable task = new ActivityActionRunnable(activity, userCount, 0);
                    activity.runOnUiThread(task);
                }
            } catch (Exception e) {
            }
            return;

            case 2:
            // The listener removes itself first, so each registration handles one list reply.
            WalkieTalkieService.socket.off("online-users-list-all");

            if (WalkieTalkieService.userListRequested) {
                // The flag is cleared before use, so a reply that was not requested, or that
                // arrives twice, is dropped. Indices 0 and 3 are not read.
                WalkieTalkieService.userListRequested = false;

                JSONArray userNames    = (JSONArray) args[1];
                JSONArray deviceIds  = (JSONArray)  args[2];
                JSONArray lockFlags     = (JSONArray)  args[4];
                JSONArray dollarFlags   = (JSONArray)   args[5];

                try {
                    uiForeground = MainActivity.visible;
                } catch (Exception e) {
                    uiForeground = false;
                }

                if (uiForeground) {
                    // onUserListReceived is called directly on the socket thread, not through
                    // runOnUiThread.
                    try {
                        ((MainActivity) WalkieTalkieService.mainActivity).onUserListReceived(userNames, deviceIds, lockFlags, dollarFlags);
                    } catch (Exception e) {
                    }
                }
            }
            return;

            case 3:
            String deviceId = (String) args[0];
            String userName     = (String) args[1];
            boolean accepted     = (Boolean) args[2];
            try {
                uiForeground = MainActivity.visible;
            } catch (Exception e) {
                uiForeground = false;
            }
            if (uiForeground) {
                try {
                    final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                    InvitedUserAnswerRunnable task = new InvitedUserAnswerRunnable(activity, userName, accepted);
                    activity.runOnUiThread(task);
                } catch (Exception e) {
                }
            }
            return;

            case 4:
            final String inviteTitle = (String) args[0];
            final String resultText      = (String) args[1];
            final int channelNumber  = (Integer) args[2];
            final int resultCode     = (Integer) args[3];

            // Removes the join listener that ServiceEventHandler registers for invitations, so
            // each invitation gets one result.
            WalkieTalkieService.socket.off("join-to-private-channel");

            // Result code 1 keeps the invitation pending; any other code clears it.
            if (resultCode != 1) {
                WalkieTalkieService.invitationPending = false;
            }
            WalkieTalkieService.flag = true;

            try {
                final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                // The dialog is dismissed here on the socket thread, before the result runnable is
                // posted.
                activity.showingInvite = false;
                Dialog dialog = activity.mainDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.mainDialog.dismiss();
                }
                InvitationResultRunnable task = new InvitationResultRunnable(activity, resultCode, channelNumber);
                activity.runOnUiThread(task);
            } catch (Exception e) {
            }
            return;

            case 5:
            int gravity           = (Integer) args[0];
            int textSize   = (Integer) args[1];
            int textColor  = (Integer) args[2];
            String text  = (String) args[3];

            try {
                uiForeground = MainActivity.visible;
            } catch (Exception e) {
                uiForeground = false;
            }

            if (uiForeground) {
                try {
                    final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                    // Alerts use a final argument of 1 and vibrate for 300 ms, but only when the
                    // UI is visible.
                    StatusTextRunnable statusTask = new StatusTextRunnable(activity, text, textColor, textSize, gravity, 1);
                    activity.runOnUiThread(statusTask);
                    final Vibrator vibrator = (Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(300);
                } catch (Exception e) {
                }
            }
            return;

            default:
            return;
        }
    }

}
