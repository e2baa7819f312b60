/*
 * Handles one invitation answer in two steps that may run on different threads. The constructor
 * registers the one-shot listener again, so the next answer is caught. run() then applies this
 * answer to activity.usersAdapter and redraws the list.
 */
package app.callback;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

/**
 * One invited user's answer ("receive-invitation-result"): marks that user accepted or refused in
 * the inviter's list. It listens for the next answer at once, on the socket's thread, so an answer
 * arriving before this runs is not lost; the end of the invitation turns the listener off.
 */
public class InvitedUserAnswerRunnable implements Runnable {
    public final MainActivity activity;
    public final String name;
    public final boolean accepted;

    public InvitedUserAnswerRunnable(MainActivity activity, String name, boolean accepted) {
        this.activity = activity;
        this.name = name;
        this.accepted = accepted;
        // With no socket, nothing is registered again, and later answers are not received through
        // this listener.
        if (WalkieTalkieService.socket != null) {
            WalkieTalkieService.socket.once("receive-invitation-result", WalkieTalkieService.invitationResultListener);
        }
    }

    @Override
    public void run() {
        adapters.InvitedUsersAdapter adapter = activity.usersAdapter;
        // With no invited-users list, there is nothing to update and the answer is dropped.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.statuses.length; i++) {
            // Only a row still at 0 matches, so duplicate names fill up in order. Example: with
            // two rows named A, the first answer sets row 0 and the second sets row 1. A refusal
            // stores 2.
            if (adapter.statuses[i] == 0 && name.equals(adapter.names.get(i))) {
                adapter.statuses[i] = accepted ? 1 : 2;
                break;
            }
        }
        // Called even when no row matched; the list then just redraws unchanged.
        adapter.notifyDataSetChanged();
    }
}
