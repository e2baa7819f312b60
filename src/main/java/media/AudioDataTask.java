/*
 * Runnable posted to the UI thread with the bytes, type and url of a server-sent ad icon. It
 * decodes the bytes and, only when that works, publishes type and url in MainActivity's static
 * fields and shows the icon. The icon's touch handler later reads those fields.
 */
package media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Handles "ad-icon-info" on the UI thread: shows the received image as the ad icon and keeps its
 * type ("link" or a market package) and url for the icon's touch handler.
 */
public class AudioDataTask implements Runnable {
    public final MainActivity activity;
    public final byte[] image;
    public final String type;
    public final String url;
    public final int kind;

    public AudioDataTask(MainActivity activity, byte[] image, String type, String url, int kind) {
        this.activity = activity;
        this.image = image;
        this.type = type;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing is done once the activity is finishing or destroyed, or when no image came, so
        // views of a dead activity are never touched.
        if (activity.isFinishing() || activity.isDestroyed() || image == null) {
            return;
        }
        Bitmap icon = BitmapFactory.decodeByteArray(image, 0, image.length);
        // decodeByteArray returns null for bytes it cannot decode. The earlier type, url and icon
        // state then stay as they were.
        if (icon == null) {
            return;
        }
        // The targets are stored before the icon becomes visible, so the first touch on it already
        // finds the matching type and url.
        MainActivity.adType = type;
        MainActivity.adUrl = url;
        activity.adIconButton.setImageBitmap(icon);
        activity.adIconLayout.setVisibility(View.VISIBLE);
    }
}
