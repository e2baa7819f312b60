/*
 * Runnable for two UI jobs, chosen by kind. Kind 15 builds a cancelable progress dialog from data
 * and keeps it on the activity. Every other kind is handled as a video frame: data is decoded as
 * JPEG bytes and shown in the shared video view. flag is only stored.
 */
package tasks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Kind 15 (target MainActivity, data the message): shows the "getting users list" progress dialog
 * as MainActivity.progressDialog. Kind 16 (data a JPEG frame): shows a received video frame on
 * MainActivity.userVideoView while the activity is visible.
 */
public class DelayedTask implements Runnable {
    public final Object target;
    public final Object data;
    public final int kind;
    public final boolean flag;

    public DelayedTask(Object target, Object data, int kind, boolean flag) {
        this.target = target;
        this.data = data;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        // For kind 15, target must be a MainActivity and data a String, or the casts below throw.
        if (kind == 15) {
            MainActivity activity = (MainActivity) target;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // A fresh dialog is made on each run; setCancelable(true) lets the user dismiss it
            // with back.
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage((String) data);
            dialog.setCancelable(true);
            dialog.show();
            // After run returns, activity.progressDialog is the only reference this code leaves to
            // the dialog.
            activity.progressDialog = dialog;
            return;
        }
        // Any exception here, such as data that is not a byte array or is null, is swallowed, and
        // the view is left unchanged.
        try {
            byte[] jpeg = (byte[]) data;
            Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // A frame that fails to decode, or that arrives while MainActivity.visible is false,
            // is dropped without showing the view.
            if (frame != null && MainActivity.visible) {
                MainActivity.userVideoView.setImageBitmap(frame);
                MainActivity.userVideoView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }
}
