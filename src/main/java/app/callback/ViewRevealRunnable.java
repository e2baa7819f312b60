/*
 * Runs one small UI task chosen by taskId: ids 1 to 5 reveal the text view of an alert state and
 * schedule a DelayedTaskRunnable with its own id and delay, id 6 loads EmojiCompat, id 0 does
 * nothing and any other id calls incrementAndGet on n4_2.i.
 */
package app.callback;

import android.os.Handler;
import android.os.Trace;
import android.view.View;

import com.google.android.gms.internal.measurement.n4_2;

import masih.vahida.serverwalkietalkie.main.MainActivity;

import tasks.DelayedTaskRunnable;

import androidx.emoji2.text.EmojiCompat;

import alerts.PrimaryViewState;
import alerts.SecondaryViewState;
import alerts.TertiaryViewState;

public final class ViewRevealRunnable implements Runnable {
	public final int taskId;

	public ViewRevealRunnable(int taskId) {
		this.taskId = taskId;
	}
	/**
	 * Shared instance with id 7, which falls through to the default branch.
	 */
	public static final ViewRevealRunnable sevenTask = new ViewRevealRunnable(7);

	@Override
	public final void run() {
		// Cases 1-5 show a hidden view and schedule a follow-up task after a delay
		switch (taskId) {
		case 0:
			break;
		case 1:
		{
			PrimaryViewState state = PrimaryViewState.network;
			View view = state.textView;
			// The visibility check keeps a view that is already shown from getting a second
			// delayed task.
			if (view != null && view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new DelayedTaskRunnable(20, state), 1500L);
			}
			break;
		}
		case 2:
		{
			SecondaryViewState state = SecondaryViewState.channelFull;
			View view = state.textView;
			if (view != null && view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new DelayedTaskRunnable(19, state), 1500L);
			}
			break;
		}
		case 3:
		{
			PrimaryViewState state = PrimaryViewState.recorderError;
			View view = state.textView;
			if (view != null && view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new DelayedTaskRunnable(23, state), 2500L);
			}
			break;
		}
		case 4:
		{
			SecondaryViewState state = SecondaryViewState.pttHold;
			View view = state.textView;
			if (view != null && view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
				// The delay follows MainActivity.waitSeconds, so a value of 3 gives 3000 ms.
				new Handler().postDelayed(new DelayedTaskRunnable(22, state), MainActivity.waitSeconds * 1000);
			}
			break;
		}
		case 5:
		{
			TertiaryViewState state = TertiaryViewState.networkBusy;
			View view = state.textView;
			if (view != null && view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new DelayedTaskRunnable(18, state), 1500L);
			}
			break;
		}
		case 6:
			try {
				Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
				// load is only requested when an EmojiCompat instance already exists, so running
				// this earlier does nothing.
				if (EmojiCompat.sInstance != null) {
					EmojiCompat.get().load();
				}
			} finally {
				// In finally so beginSection is always matched by endSection even if load throws;
				// Android tracing needs the pair on the same thread.
				Trace.endSection();
			}
			break;
		default:
			n4_2.i.incrementAndGet();
			break;
		}
	}
}
