/*
 * Dialog button listener whose kind code picks the action. Kind 0 posts an AppDialogRunnable with
 * code 10 to the UI thread of the owner's activity, and any other kind calls showPurchaseDialog on
 * that activity.
 */
package app.callback;

import android.content.DialogInterface;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class MessageDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppDialogRunnable owner;
    public MessageDialogClickListener(AppDialogRunnable owner, int kind) {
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
