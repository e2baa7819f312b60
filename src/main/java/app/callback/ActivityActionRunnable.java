package app.callback;

import android.app.AlertDialog;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import app.tasks.CloseClickListener;
import app.tasks.DialogClickListener;

/**
 * Updates the online users count, the volume icon, or shows a subscription dialog, depending on the action.
 * 
 */
public final class ActivityActionRunnable implements Runnable {
    /**
     * Depending on action, this holds the user count, a volume level (0 to 10) or a plan number (1
     * to 3).
     */
    public final int value;
    public final MainActivity activity;
	public final int action;
    /**
     * The argument order is activity, value, action.
     */
    public ActivityActionRunnable(MainActivity activity, int value, int action) {
    	this.action = action;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
		switch (action) {
			case 0 -> {
				if(!activity.isFinishing() && !activity.isDestroyed()) {
					// The displayed count is one less than value, so 5 shows "Online Users=4".
					// Any negative value means the channel is full.
					if(value > -1) activity.onlineUsersNumber.setText("Online Users=" + (value - 1));
					else {
						activity.onlineUsersNumber.setText("Channel Full");
						boolean joined = false;
						try {
							// If the flag can't be read, it counts as not joined.
							joined = WalkieTalkieService.channelJoined;
						} catch (Exception e) {}
						if (!activity.scanButton.isChecked() && joined)
							activity.runOnUiThread(new AppDialogRunnable(activity, 6));
					}
				}
			}
			// value is passed on as the volume level.
			case 1 -> activity.runOnUiThread(new VolumeIconRunnable(value));
			default -> {
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					String message = "";
					// 1 is monthly, 2 is six months and 3 is yearly. Any other value shows an
					// empty message.
					if (value == 1) message = activity.getString(R.string.MONTHLY_SUBSCRIPTION_DESCRIPTION);
					else if (value == 2) message = activity.getString(R.string.SIX_MONTHS_SUBSCRIPTION_DESCRIPTION);
					else if (value == 3) message = activity.getString(R.string.YEARLY_SUBSCRIPTION_DESCRIPTION);
					new AlertDialog.Builder(activity)
							.setTitle("")
							.setMessage(message)
							.setPositiveButton(activity.getString(R.string.ACCEPT), new DialogClickListener(10, this))
							.setNegativeButton(activity.getString(R.string.DENY), new CloseClickListener(23))
							.show();
				}
			}
		}
    }
}
