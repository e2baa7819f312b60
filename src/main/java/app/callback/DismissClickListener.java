/*
 * Click listener that closes the dialog it was built with. The kind code selects a switch branch,
 * but cases 0 through 5 and the default each only call dismiss, so every kind behaves the same.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(final View view) {
        // Any kind value, including negatives or numbers above 5, reaches a dismiss call.
        switch (kind){
            case 0:{
                dialog.dismiss();
                break;
            }
            case 1:{
                dialog.dismiss();
                break;
            }
            case 2:{
                dialog.dismiss();
                break;
            }
            case 3:{
                dialog.dismiss();
                break;
            }
            case 4:{
                dialog.dismiss();
                break;
            }
            case 5:{
                dialog.dismiss();
                break;
            }
            default:{
                dialog.dismiss();
                break;
            }
        }
    }
}
