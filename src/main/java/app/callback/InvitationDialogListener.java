/*
 * Answers a private channel invitation by calling WalkieTalkieService.replyToInvitation with the
 * extra and label captured in the DialogRunnable that built the dialog, then resets the activity's
 * inviteShown flag.
 */
package app.callback;

import android.content.DialogInterface;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

/**
 * Index 0 accepts, 1 rejects, and any other value rejects and mutes the sender. Every path clears
 * inviteShown, even when sending the reply throws.
 */
public final class InvitationDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Fixed per button when DialogRunnable builds the dialog; the which argument of onClick is not
	 * consulted.
	 */
	public final int buttonIndex;

	public final DialogRunnable invitation;

	public InvitationDialogListener(DialogRunnable invitation, int buttonIndex) {
		this.buttonIndex = buttonIndex;
		this.invitation = invitation;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (buttonIndex) {
			case 0: {
				DialogRunnable r = invitation;
				try {
					WalkieTalkieService.replyToInvitation(r.extra, r.label, true);
				} catch (Exception e) {
				}
				r.activity.inviteShown = false;
				break;
			}
			case 1: {
				DialogRunnable r = invitation;
				try {
					WalkieTalkieService.replyToInvitation(r.extra, r.label, false);
				} catch (Exception e) {
				}
				r.activity.inviteShown = false;
				break;
			}
			default: {
				DialogRunnable r = invitation;
				MainActivity mainActivity = r.activity;
				String label = r.label;
				String extra = r.extra;
				try {
					WalkieTalkieService.replyToInvitation(extra, label, false);
				} catch (Exception e) {
				}
				// label must have at least 8 characters; for a label "abcdefghij" the second
				// argument is "defgh", characters 3 through 7.
				mainActivity.muteUser(label, label.substring(3, 8), extra);
				mainActivity.inviteShown = false;
			}
		}
	}
}
