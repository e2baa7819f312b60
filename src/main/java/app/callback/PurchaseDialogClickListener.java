/*
 * Dialog button listener that branches on its kind code. Kind 0 queues an AppDialogRunnable with
 * code 10 on the owner activity's UI thread, and every other kind calls showPurchaseDialog on that
 * activity directly.
 */
package app.callback;

import android.content.DialogInterface;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppDialogRunnable owner;
    public PurchaseDialogClickListener(AppDialogRunnable owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind){
            case 0:{
                final MainActivity activity=owner.activity;
                activity.runOnUiThread(new AppDialogRunnable(activity,10));
                break;
            }
            default:{
                owner.activity.showPurchaseDialog();
                break;
            }
        }
    }
}
