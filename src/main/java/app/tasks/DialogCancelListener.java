/*
 * One cancel listener whose target type depends on kind, cast on every cancel. The target must
 * match: a SplashActivity for 0, a DialogRunnable for 1, and a TaskRunnable for any other kind, or
 * the cast throws.
 */
package app.tasks;

import android.content.DialogInterface;

import app.callback.DialogRunnable;
import app.callback.RetryDialogListener;
import app.dispatch.TaskRunnable;
import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

/**
 * A dialog cancelled by back press takes the path of its refusing button: kind 0 closes the
 * splash (permission error), kind 1 declines the invitation of a DialogRunnable, kind 2 answers
 * the rate prompt of a TaskRunnable like its cancel button.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                ((SplashActivity) target).finish();
                break;
            case 1: {
                DialogRunnable invitation = (DialogRunnable) target;
                try {
                    // Sends false, a refusal, with the invitation's extra and label. Any exception
                    // is swallowed, so the flag below is still cleared.
                    WalkieTalkieService.replyToInvitation(invitation.extra, invitation.label, false);
                } catch (Exception e) {
                }
                // Cleared whether or not the reply went out.
                invitation.activity.inviteShown = false;
                break;
            }
            default:
                // Every kind other than 0 and 1 lands here. It builds the rate prompt's button
                // listener with kind 0 and calls it directly with which 0, so a cancel and that
                // button share one path.
                new RetryDialogListener((TaskRunnable) target, 0).onClick(dialog, 0);
                break;
        }
    }
}
