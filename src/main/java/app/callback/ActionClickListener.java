/*
 * Turns a dialog button tap into a deferred activity action. Each tap posts an
 * ActivityActionRunnable to the activity's UI thread and then closes the dialog the button belongs
 * to. The mode fixed at construction selects which first code is passed on.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final Dialog dialog;

    public ActionClickListener(MainActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 posts code 1, mode 1 posts code 2, and every other mode posts code 3. The second
        // argument is 2 in all three cases, and the dialog is dismissed only after the action has
        // been posted.
        switch (mode) {
            case 0: {
                MainActivity activity = this.activity;
                activity.runOnUiThread(new ActivityActionRunnable(activity, 1, 2));
                this.dialog.dismiss();
                break;
            }
            case 1: {
                MainActivity activity = this.activity;
                activity.runOnUiThread(new ActivityActionRunnable(activity, 2, 2));
                this.dialog.dismiss();
                break;
            }
            default: {
                MainActivity activity = this.activity;
                activity.runOnUiThread(new ActivityActionRunnable(activity, 3, 2));
                this.dialog.dismiss();
                break;
            }
        }
    }
}
