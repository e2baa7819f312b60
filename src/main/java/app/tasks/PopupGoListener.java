/*
 * Has two constructors. The splash one leaves dialog null, which only kind 0 tolerates, because it
 * finishes the activity without touching a dialog. The other carries the dialog that kinds 1 and 2
 * dismiss. The owner is cast by kind on each click: a SplashActivity for 0, a UiRunnable for 1,
 * and an AppDialogRunnable otherwise.
 */
package app.tasks;

import android.app.Dialog;
import android.view.View;

import app.callback.AppDialogRunnable;
import app.callback.UiRunnable;
import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * "Go" buttons: kind 0 denies the splash privacy notice (the app closes), kind 1 opens the url of
 * a popup page (UiRunnable mode 0), kind 2 opens the purchase options from the subscription prompt
 * (AppDialogRunnable kind 9). Kinds 1 and 2 dismiss their dialog first.
 */
public final class PopupGoListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public PopupGoListener(Object owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    public PopupGoListener(int kind, SplashActivity splash) {
        this.kind = kind;
        this.owner = splash;
        this.dialog = null;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((SplashActivity) owner).finish();
                break;
            case 1: {
                UiRunnable popup = (UiRunnable) owner;
                dialog.dismiss();
                ((MainActivity) popup.activity).openUrl((String) popup.url);
                break;
            }
            // Any kind other than 0 and 1 takes this branch.
            default:
                dialog.dismiss();
                ((AppDialogRunnable) owner).activity.showPurchaseDialog();
                break;
        }
    }
}
