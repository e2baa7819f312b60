/*
 * Implements the camera's preview callback to turn frames into a video stream. start() opens the
 * default camera only when none is open and leaves null on failure. onPreviewFrame sends frames
 * only while the talk button is held and the service is connected. a() and release() stop the
 * preview, free the camera and reset the frame counter, so the next talk starts on a sent frame.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import app.prefs.AppPreferences;

import io.socket.client.Socket;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

/**
 * The video side of a talk: the camera's preview frames (NV21), while the talk button is held, are
 * scaled to videoWidth x videoHeight (from server-info), compressed to JPEG and emitted as
 * "ptt-video". start() opens the camera, the talk button starts its preview, a() stops and frees it.
 */
public class CameraController implements Camera.PreviewCallback {
    public final ImageView videoView;
    public final MainActivity activity;
    public final Socket socket;
    public final SurfaceHolder holder;
    public Camera camera;
    public int frameCount;
    /**
     * Target size of each sent frame, 320x240 until changed.
     */
    public int videoWidth = 320;
    public int videoHeight = 240;

    public CameraController(ImageView videoView, MainActivity activity, Socket socket, SurfaceView surface) {
        this.videoView = videoView;
        this.activity = activity;
        this.socket = socket;
        this.holder = surface.getHolder();
    }

    public void start() {
        try {
            if (camera == null) {
                // With no argument, this opens the first back-facing camera. Any exception leaves
                // camera null, so a() later does nothing.
                camera = Camera.open();
            }
        } catch (Exception e) {
            camera = null;
        }
    }

    /** Stops the preview and frees the camera; start() opens it again. */
    public void a() {
        frameCount = 0;
        if (camera != null) {
            try {
                // The callback is removed before stopping, so no frame arrives for a released
                // camera.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
            }
            // Reset even when stopping threw, so start() can open a fresh camera.
            camera = null;
        }
    }

    public void release() {
        a();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Every third frame of a talk is sent.
        if (!MainActivity.pttPressed || !WalkieTalkieService.connected || frameCount++ % 3 != 0) {
            return;
        }
        // frameCount++ runs only after both earlier checks pass, so it counts only frames of a
        // connected talk. Example: frames counted 0, 1, 2, 3 are sent at 0 and 3. The service's
        // current socket is used, with the one given at construction as fallback when it is null.
        Socket current = WalkieTalkieService.socket != null ? WalkieTalkieService.socket : socket;
        try {
            Camera.Size size = cam.getParameters().getPreviewSize();
            ByteArrayOutputStream full = new ByteArrayOutputStream();
            // NV21 data cannot be scaled directly, so it is first compressed to JPEG at quality 80
            // over the full frame, then decoded to a Bitmap.
            new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                    .compressToJpeg(new Rect(0, 0, size.width, size.height), 80, full);
            Bitmap frame = BitmapFactory.decodeByteArray(full.toByteArray(), 0, full.size());
            // Example: a 640x480 preview becomes 320x240 with the defaults. The aspect ratio is
            // not kept when the target has a different shape.
            Bitmap scaled = Bitmap.createScaledBitmap(frame, videoWidth, videoHeight, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 60, out);
            // Each frame carries the saved user name and the device id before the JPEG bytes. Any
            // exception drops only this frame.
            current.emit("ptt-video", AppPreferences.getInstance(activity).getUserName(), WalkieTalkieService.deviceId, out.toByteArray());
        } catch (Exception e) {
        }
    }
}
