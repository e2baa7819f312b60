/*
 * Dialog cancel listener tagged with a kind code; every kind falls to the empty default branch, so
 * cancelling runs no code.
 */
package app.callback;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public CancelListener(int kind) {
        this.kind = kind;
    }
    @Override
    public final void onCancel(DialogInterface dialog){
        switch (kind){
            default:
                break;
        }
    }
}
