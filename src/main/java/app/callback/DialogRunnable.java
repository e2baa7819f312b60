/*
 * Shows one of two alert dialogs on the activity when run. Mode 0 builds the private channel
 * invitation, whose three buttons pass this runnable to InvitationDialogListener with indices 0, 1
 * and 2 so the listener can read extra and label to answer. Mode 1 shows a plain message dialog.
 * Both paths return early if the activity is finishing or destroyed.
 */
package app.callback;

import android.app.Activity;
import android.app.AlertDialog;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import app.tasks.CloseClickListener;
import app.tasks.DialogCancelListener;

public final class DialogRunnable implements Runnable {
	public final MainActivity activity;
	public final String text;
	public final String extra;
	public final String label;
	/**
	 * Set to 1 by the four-argument constructor and to 0 by the five-argument one; run switches on
	 * it, and any value other than 0 takes the message dialog path.
	 */
	public final int mode;

	public DialogRunnable(MainActivity activity, String text, String extra, String label) {
		this.mode = 1;
		this.activity = activity;
		this.text = text;
		this.extra = extra;
		this.label = label;
	}

	// The invitation dialog; the int argument does not change the mode
	public DialogRunnable(MainActivity activity, String text, String extra, String label, int mode) {
		this.mode = 0;
		this.activity = activity;
		this.text = text;
		this.extra = extra;
		this.label = label;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				MainActivity activity = this.activity;
				if (activity.isFinishing() || activity.isDestroyed()) {
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(activity)
						.setIcon(R.drawable.letter2)
						.setTitle(activity.getString(R.string.INVITATION_TO_PRIVATE_CHANNEL))
						.setMessage(text);
				builder.setPositiveButton(activity.getString(R.string.ACCEPT), new InvitationDialogListener(this, 0));
				builder.setNegativeButton(activity.getString(R.string.REJECT), new InvitationDialogListener(this, 1));
				builder.setNeutralButton(activity.getString(R.string.MUTE), new InvitationDialogListener(this, 2));
				builder.setOnCancelListener(new DialogCancelListener(1, this));
				// Stored on the activity before show, so inviteDialog refers to the dialog that is
				// on screen.
				activity.inviteDialog = builder.create();
				activity.inviteDialog.show();
				activity.inviteDialog.setCancelable(false);
				break;
			}
			default: {
				Activity activity = this.activity;
				if (activity.isFinishing() || activity.isDestroyed()) {
					return;
				}
				new AlertDialog.Builder(activity)
						.setTitle(text)
						.setMessage(extra)
						.setPositiveButton(label, new CloseClickListener(24)).show();
			}
		}
	}
}
