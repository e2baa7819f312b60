/*
 * Applies one talker-status update to the main screen: two labels, the static talkerId, and three
 * state-coded indicators, all skipped once the activity is finishing or destroyed. Passing empty
 * strings and zeros clears the labels and hides every indicator.
 */
package app.callback;

import android.view.View;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Updates the talker labels and the lock, dollar and mute indicators on the main screen.
 * 
 */
public final class MainUiUpdateRunnable implements Runnable {
	public final String line1;
	public final String line2;
	public final String line3;
    public final int lockState;
    public final int dollarState;
    public final int muteState;
	public final MainActivity activity;
	public MainUiUpdateRunnable(MainActivity activity, String talkerShortId, String talkerName, String talkerId, int lock, int dollar, int mute) {
		this.activity = activity;
		line1 = talkerShortId;
		line2 = talkerName;
		line3 = talkerId;
		lockState = lock;
		dollarState = dollar;
		muteState = mute;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			activity.talkerShortId.setText(line1);
			activity.talkerName.setText(line2);
			// Kept in a static field rather than a view, so the value is shared beyond this
			// activity instance.
			MainActivity.talkerId = line3;
			// Each state uses 0 for hidden and 1 or 2 for a visible icon; any other value leaves
			// that indicator as it was.
			if (lockState == 0) MainActivity.lockDisplay.setVisibility(View.INVISIBLE);
			else if (lockState == 1) {
				MainActivity.lockDisplay.setVisibility(View.VISIBLE);
				MainActivity.lockDisplay.setBackgroundResource(R.drawable.unlock);
			} else if (lockState == 2) {
				MainActivity.lockDisplay.setVisibility(View.VISIBLE);
				MainActivity.lockDisplay.setBackgroundResource(R.drawable.lock);
			}
			// Only state 2 makes the dollar indicator visible; 0 and 1 both hide it.
			if (dollarState == 0) MainActivity.dollarDisplay.setVisibility(View.INVISIBLE);
			else if (dollarState == 1) MainActivity.dollarDisplay.setVisibility(View.INVISIBLE);
			else if (dollarState == 2) MainActivity.dollarDisplay.setVisibility(View.VISIBLE);
			if (muteState == 0) MainActivity.muteDisplay.setVisibility(View.INVISIBLE);
			else if (muteState == 1) {
				MainActivity.muteDisplay.setVisibility(View.VISIBLE);
				MainActivity.muteDisplay.setBackgroundResource(R.drawable.unmute);
			} else if (muteState == 2) {
				MainActivity.muteDisplay.setVisibility(View.VISIBLE);
				MainActivity.muteDisplay.setBackgroundResource(R.drawable.mute);
			}
			// A talker update arriving while the scan toggle is on and channelScanned is set ends
			// the scan: the flag is reset, the toggle unchecked and any pending scanTimer
			// cancelled.
			if (activity.scanButton.isChecked() && MainActivity.channelScanned) {
				MainActivity.channelScanned = false;
				activity.scanButton.setChecked(false);
				if(activity.scanTimer != null)activity.scanTimer.cancel();
			}
		}
	}
}
