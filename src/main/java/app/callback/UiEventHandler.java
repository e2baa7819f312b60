package app.callback;

import android.app.Dialog;
import android.os.Vibrator;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.json.JSONArray;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public final class UiEventHandler implements Emitter.Listener {
    public final int kind;            // switch selector

    public UiEventHandler(int kind) {
        this.kind = kind;
    }

    // Unused no-op handlers.
    private final void ignoreEvent(Object... args) {}

    private final void skipEvent(Object... args) {}

    private final void dropEvent(Object... args) {}

    @Override
    public void call(Object... args) {
        boolean uiForeground;

        switch (kind) {
            case 0:
            int volumeLevel      = (Integer) args[0];
            Socket incomingStatusSource = WalkieTalkieService.socket;
            int listeningFlag    = (Integer) args[1];
            int speakingFlag     = (Integer) args[2];
            String errorText     = (String)  args[3];

            try {
                final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                StatusTextRunnable task = new StatusTextRunnable(activity, errorText, speakingFlag, listeningFlag, volumeLevel, 0);
                activity.runOnUiThread(task);
            } catch (Exception e) {
            }
            return;

            case 1:
            int connectedFlag = (Integer) args[0];
            try {
                if (!WalkieTalkieService.busy) {

                    final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                    ActivityActionRunnable task = new ActivityActionRunnable(activity, connectedFlag, 0);
                    activity.runOnUiThread(task);
                }
            } catch (Exception e) {
            }
            return;

            case 2:
            WalkieTalkieService.socket.off("online-users-list-all");

            if (WalkieTalkieService.userListRequested) {
                WalkieTalkieService.userListRequested = false;

                JSONArray regularUsers    = (JSONArray) args[1];
                JSONArray regularUserIds  = (JSONArray)  args[2];
                JSONArray streamUsers     = (JSONArray)  args[4];
                JSONArray streamUserIds   = (JSONArray)   args[5];

                try {
                    uiForeground = MainActivity.visible;
                } catch (Exception e) {
                    uiForeground = false;
                }

                if (uiForeground) {
                    try {
                        ((MainActivity) WalkieTalkieService.mainActivity).onUserListReceived(regularUsers, regularUserIds, streamUsers, streamUserIds);
                    } catch (Exception e) {
                    }
                }
            }
            return;

            case 3:
            String onlineChannelId = (String) args[0];
            String message     = (String) args[1];
            boolean redDot     = (Boolean) args[2];
            try {
                uiForeground = MainActivity.visible;
            } catch (Exception e) {
                uiForeground = false;
            }
            if (uiForeground) {
                try {
                    final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                    InvitedUserAnswerRunnable task = new InvitedUserAnswerRunnable(activity, message, redDot);
                    activity.runOnUiThread(task);
                } catch (Exception e) {
                }
            }
            return;

            case 4:
            final String inviteTitle = (String) args[0];
            final String allTxt      = (String) args[1];
            final int channelNumber  = (Integer) args[2];
            final int resultCode     = (Integer) args[3];

            WalkieTalkieService.socket.off("join-to-private-channel");

            if (resultCode != 1) {
                WalkieTalkieService.muted = false;
            }
            WalkieTalkieService.flag = true;

            try {
                final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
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
            int RED2           = (Integer) args[0];
            int textSize   = (Integer) args[1];
            int textColor  = (Integer) args[2];
            String display  = (String) args[3];

            try {
                uiForeground = MainActivity.visible;
            } catch (Exception e) {
                uiForeground = false;
            }

            if (uiForeground) {
                try {
                    final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                    StatusTextRunnable statusTask = new StatusTextRunnable(activity, display, textColor, textSize, RED2, 1);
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
