/*
 * Routes a click in the received-message dialog to a MainActivity method, using the sender details
 * kept by the MessageReceiveRunnable that built the dialog, then closes that dialog.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

/**
 * Handles reply, report, and mute button clicks in the message receive dialog.
 * 
 */
public final class DialogButtonListener implements View.OnClickListener
{
	public final Dialog dialog;
	public final MessageReceiveRunnable parent;
	public final int action;
	public DialogButtonListener(MessageReceiveRunnable parent, Dialog dialog, int action) {
		this.parent = parent;
		this.dialog = dialog;
		this.action = action;
	}
	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0 -> {
				// Action 0 passes the received payload array on unchanged to showMessageDialog.
				parent.activity.showMessageDialog(parent.payloadArray);
				dialog.dismiss();
			}
			case 1 -> {
				parent.activity.reportUser(parent.channel, parent.senderKey, parent.senderId, parent.senderName);
				dialog.dismiss();
			}
			// Any action other than 0 or 1 mutes, so 2 and every other value end here.
			default -> {
				parent.activity.muteUser(parent.senderKey, parent.senderId, parent.senderName);
				dialog.dismiss();
			}
		}
	}
}
