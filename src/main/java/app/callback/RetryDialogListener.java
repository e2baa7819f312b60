/*
 * Answers the usage prompt whose TaskRunnable target is an ActivityCountdownTimer, using its
 * activity for preferences. Kind 0 resets the minute count "MEM18" to 0, so counting toward the
 * 300-minute prompt starts over. Any other kind sets the prompt count "MEM19" to 3, above the
 * limit of 2 that allows another prompt, and calls openMarketSelf.
 */
package app.callback;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.dispatch.TaskRunnable;
import app.prefs.AppPreferences;

public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TaskRunnable holder;

    public RetryDialogListener(TaskRunnable holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(kind){
            case 0:
                final SharedPreferences.Editor editor = AppPreferences.getInstance(((ActivityCountdownTimer)holder.target).activity).prefs.edit();
                editor.putInt("MEM18", 0);
                editor.commit();
                break;

            default:
                ActivityCountdownTimer timer = (ActivityCountdownTimer) holder.target;
                final SharedPreferences.Editor editor2 = AppPreferences.getInstance(timer.activity).prefs.edit();
                editor2.putInt("MEM19", 3);
                editor2.commit();
                timer.activity.openMarketSelf();
                break;
        }

    }

}
