/*
 * Reports the outcome of an invitation to the user when run, and does nothing if the activity is
 * finishing or destroyed. A result code of 1 shows a success toast, plays sound 6, switches the
 * static channel to channelId and refreshes the channel display. Codes 0 and 2 only show their
 * toasts, and any other code does nothing.
 */
package app.callback;

import android.widget.Toast;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class InvitationResultRunnable implements Runnable {
	public final MainActivity activity;
	public final int resultCode;
	public final int channelId;

	public InvitationResultRunnable(MainActivity activity, int resultCode, int channelId) {
		this.activity = activity;
		this.resultCode = resultCode;
		this.channelId = channelId;
	}

	@Override
	public final void run() {
		MainActivity activity = this.activity;
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		int resultCode = this.resultCode;
		if (resultCode == 1) {
			Toast.makeText(activity, activity.getString(R.string.SUCCESSFUL_INVITATION), Toast.LENGTH_LONG).show();
			MainActivity.playSound(6);
			MainActivity.channel = channelId;
			activity.updateChannelDisplay();
		} else if (resultCode == 0) {
			Toast.makeText(activity, activity.getString(R.string.UNSUCCESSFUL_INVITATION), Toast.LENGTH_LONG).show();
		} else if (resultCode == 2) {
			Toast.makeText(activity, activity.getString(R.string.NO_FREE_CHANNEL), Toast.LENGTH_LONG).show();
		}
	}
}
