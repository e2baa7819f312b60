package tasks;

import android.view.View;

import alerts.AlertViewState;

/** Hides an alert again once its time on screen is over. */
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
            state.textView.setVisibility(View.INVISIBLE);
        }
    }
}
