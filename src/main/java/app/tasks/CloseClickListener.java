/*
 * Listener for the close buttons of the app's dialogs. Each dialog passes its own kind number, but
 * onClick reads neither the kind nor the index of the clicked button.
 */
package app.tasks;

import android.content.DialogInterface;

/**
 * Close/cancel button of a dialog: every kind only dismisses the dialog that was clicked.
 */
public final class CloseClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CloseClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
