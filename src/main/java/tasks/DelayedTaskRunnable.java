/*
 * Runnable scheduled for when an alert's display time is over. It acts only if state.textView is
 * set.
 */
package tasks;

import android.view.View;

import alerts.AlertViewState;
import app.prefs.AppPreferences;

/** Hides an alert again once its time on screen is over; the hold alert's end (kind 22) also ends the stored hold (MEM16). */
public class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final AlertViewState state;

    public DelayedTaskRunnable(int kind, AlertViewState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void run() {
        if (state.textView != null) {
            state.textView.setVisibility(View.GONE);
            if (kind == 22) {
                // The context comes from the hidden view. commit writes MEM16 as false before run
                // returns, so a later read sees the hold ended.
                AppPreferences.getInstance(state.textView.getContext()).prefs.edit().putBoolean("MEM16", false).commit();
            }
        }
    }
}
