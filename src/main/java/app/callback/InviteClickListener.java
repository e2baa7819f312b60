/*
 * Handles the two action buttons of the online-users dialog built by UiRunnable. Mode 0 invites
 * the checked users, and any other mode opens the message dialog for them. Both paths read ids
 * from the runnable's listTwo, names from its data and check states from the UsersAdapter. They
 * append the chosen users to the activity's pendingUsersJson, userNames and userIds, then dismiss
 * the dialog when there is work to do. The invite path also charges coins, starts the invitation
 * timer, emits the invitation and replaces activity.mainDialog with a result dialog backed by an
 * InvitedUsersAdapter.
 */
package app.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import adapters.InvitedUsersAdapter;
import app.adapters.UsersAdapter;
import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

public final class InviteClickListener implements View.OnClickListener {
    public final int mode;
    public final UiRunnable owner;
    public final UsersAdapter selection;
    public final Dialog dialog;

    public InviteClickListener(UiRunnable owner, UsersAdapter selection, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.selection = selection;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0: {
                // names, ids and selected are read at the same index, so ids and selected must be
                // at least as long as names or the loop throws ArrayIndexOutOfBoundsException.
                String[] ids = (String[]) owner.listTwo;
                String[] names = (String[]) owner.data;
                MainActivity activity = (MainActivity) owner.activity;
                boolean[] selectedUsers = selection.selected;
                Dialog dlg = dialog;

                // Appends to whatever the activity collections already hold. Nothing here clears
                // them or skips a user who is already listed.
                for (int i = 0; i < names.length; i++) {
                    if (selectedUsers[i]) {
                        activity.pendingUsersJson.put(ids[i]);
                        activity.userNames.add(names[i]);
                        activity.userIds.add(ids[i]);
                    }
                }

                // The coin check comes first, even when nothing is selected; then a selection
                // while disconnected; then the invite; otherwise the no-selection toast. Example:
                // without removed ads, 799 coins opens dialog 7 whatever was checked. With 800
                // coins, two checked users and a connection, the invite goes out and leaves 0
                // coins.
                if (!MainActivity.adsRemoved && MainActivity.coinCount < 800) {
                    dlg.dismiss();
                    activity.runOnUiThread(new AppDialogRunnable(activity, 7));
                } else if (activity.pendingUsersJson.length() > 0 && !WalkieTalkieService.connected) {
                    dlg.dismiss();
                    android.widget.Toast.makeText(activity, activity.getString(R.string.CONNECTION_ERROR), android.widget.Toast.LENGTH_SHORT).show();
                } else if (activity.pendingUsersJson.length() > 0) {
                    if (!MainActivity.adsRemoved) {
                        MainActivity.coinCount -= 800;
                        activity.updateCoinDisplay();
                    }

                    dlg.dismiss();

                    try {
                        if (WalkieTalkieService.connected) {
                            // once attaches the result listener for a single event before the
                            // emit, so the reply cannot arrive with no listener in place, and the
                            // listener is removed after one result.
                            WalkieTalkieService.socket.once("receive-invitation-result", WalkieTalkieService.invitationResultListener);
                            WalkieTalkieService.socket.emit("invite-users", MainActivity.channel, AppPreferences.getInstance(WalkieTalkieService.instance).getUserName(), WalkieTalkieService.deviceId, activity.pendingUsersJson);
                        }
                    } catch (Exception ignored) {
                    }

                    // When the activity has no timer, no countdown starts here.
                    CountDownTimer timer = activity.invitationTimer;
                    if (timer != null) {
                        timer.start();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View resultView = activity.getLayoutInflater().inflate(R.layout.activity_invitation_result, null);
                    // The inflated view is kept on the activity so the list, the countdown text
                    // and the cancel button below can be looked up from it.
                    activity.listHeaderView = resultView;
                    builder.setView(resultView);
                    builder.setTitle(activity.getString(R.string.INVITED_USERS));
                    activity.mainDialog = builder.create();
                    // Not cancelable, so the back key and taps outside the dialog do not close it.
                    activity.mainDialog.setCancelable(false);
                    activity.mainDialog.show();

                    ListView usersList = activity.listHeaderView.findViewById(R.id.result_list);
                    activity.usersList = usersList;
                    ArrayList userNames = activity.userNames;
                    InvitedUsersAdapter invitedUsersAdapter = new InvitedUsersAdapter();
                    invitedUsersAdapter.activity = activity;
                    invitedUsersAdapter.names = userNames;
                    // statuses starts at zero with one entry per name, so its indices line up with
                    // userNames, including names left over from earlier selections.
                    invitedUsersAdapter.statuses = new int[userNames.size()];
                    activity.usersAdapter = invitedUsersAdapter;
                    usersList.setAdapter(invitedUsersAdapter);

                    // The countdown text view is stored on the activity for code outside this
                    // method to update.
                    activity.invitationCountdownText = activity.listHeaderView.findViewById(R.id.invit_cnt_dn);

                    Button cancel = activity.listHeaderView.findViewById(R.id.inv_cancel);
                    cancel.setOnClickListener(new MainButtonClickListener(activity, 13));
                } else {
                    android.widget.Toast.makeText(activity, activity.getResources().getString(R.string.NO_SELECTED_USER), android.widget.Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                String[] ids = (String[]) owner.listTwo;
                String[] names = (String[]) owner.data;
                MainActivity activity = (MainActivity) owner.activity;
                boolean[] selectedUsers = selection.selected;

                for (int i = 0; i < names.length; i++) {
                    if (selectedUsers[i]) {
                        activity.pendingUsersJson.put(ids[i]);
                        activity.userNames.add(names[i]);
                        activity.userIds.add(ids[i]);
                    }
                }

                // Unlike the invite path, nothing is charged and the connection is not checked
                // here. The whole accumulated pendingUsersJson is handed to showMessageDialog.
                if (activity.pendingUsersJson.length() > 0) {
                    dialog.dismiss();
                    activity.showMessageDialog(activity.pendingUsersJson);
                } else {
                    android.widget.Toast.makeText(activity, activity.getResources().getString(R.string.NO_SELECTED_USER), android.widget.Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
