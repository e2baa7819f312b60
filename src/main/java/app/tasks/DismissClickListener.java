/*
 * Click listener for the splash privacy notice. It dismisses the notice before asking the splash
 * activity for permissions, so the permission prompts never appear under the notice; kind is only
 * stored.
 */
package app.tasks;

import android.app.Dialog;
import android.view.View;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

/**
 * Accept button of the privacy notice: closes the notice and goes on to the permission requests.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DismissClickListener(SplashActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.requestRequiredPermissions();
    }
}
