/*
 * Applies a styled text update to one of two labels: action 0 targets the activity's banner, any
 * other action targets the static warning label, which is also revealed with a timed follow-up.
 * Both paths do nothing once the activity is finishing or destroyed.
 */
package app.callback;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import masih.vahida.serverwalkietalkie.main.MainActivity;

import tasks.DelayedTaskRunnable;

import alerts.TertiaryViewState;

/**
 * Updates the banner text or the warning text on the UI thread.
 * 
 */
public final class StatusTextRunnable implements Runnable {
	public final int action;
	public final MainActivity activity;
	public final String text;
	public final int color;
	public final int textSize;
	public final int gravity;
	public StatusTextRunnable(MainActivity activity, String text, int color, int textSize, int gravity, int action) {
		this.action = action;
		this.activity = activity;
		this.text = text;
		this.color = color;
		this.textSize = textSize;
		this.gravity = gravity;
	}

	@Override
	public final void run() {
		switch (action) {
			case 0 -> {
				if(!activity.isFinishing() && !activity.isDestroyed()) {
					activity.bannerScroller.setText(text);
					// Subtracting 16777216 (2^24) from a 24-bit RGB value sets the top byte to
					// 0xFF, so 0x00FF00 becomes 0xFF00FF00, an opaque Android ARGB colour.
					activity.bannerScroller.setTextColor(color - 16777216);
					activity.bannerScroller.setTextSize(textSize);
					// A gravity of 1 means left; every other value, including 0, aligns right.
					if (gravity == 1) activity.bannerScroller.setGravity(Gravity.LEFT);
					else activity.bannerScroller.setGravity(Gravity.RIGHT);
				}
			}
			default -> {
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					try {
						MainActivity.warningAlert.setText(text);
						MainActivity.warningAlert.setTextColor(color - 16777216);
						MainActivity.warningAlert.setTextSize(textSize);
						if (gravity == 1) MainActivity.warningAlert.setGravity(Gravity.LEFT);
						else MainActivity.warningAlert.setGravity(Gravity.RIGHT);
						// Show the warning view and schedule the follow-up task
						TertiaryViewState state = TertiaryViewState.warning;
						View view = state.textView;
						// Only a hidden view is revealed and scheduled, so repeated warnings while
						// it is shown replace the text without queuing more delayed tasks.
						if (view != null && view.getVisibility() != View.VISIBLE) {
							view.setVisibility(View.VISIBLE);
							// The no-argument Handler binds to the current thread's Looper, so
							// task 24 runs on this thread 10 seconds later.
							new Handler().postDelayed(new DelayedTaskRunnable(24, state), 10000L);
						}
					} catch (Exception e) {}
				}
			}
		}
	}


}
