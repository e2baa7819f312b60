/*
 * Robolectric tests of the radio's camera: the camera switch, the permission request, preview
 * frames sent while talking, and frames from another user shown on the video view. Each test opens
 * a ServerStandIn with options, a Radio past its first run, and sometimes a Peer on a chosen
 * channel, all closed by try-with-resources. setUp clears static talk flags shared across tests.
 * The YuvImage shadow lets the radio's frame encoding run on the JVM.
 */
package masih.vahida.serverwalkietalkie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;

import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;

/** Channels above 1 are private here (--free-limit=1); the radio moves up to channel 2 for the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.ShadowYuvImage.class)
public class CameraTest {
    /**
     * Used both to deny or grant the permission through the application shadow and to check which
     * permission the activity requested.
     */
    static final String[] CAMERA = {Manifest.permission.CAMERA};

    /** Robolectric's graphics have no JPEG encoder for camera frames: this does YuvImage's job in Java (luminance only). */
    @Implements(YuvImage.class)
    public static class ShadowYuvImage {
        /**
         * The shadowed YuvImage. Its NV21 bytes and width are the source of the encoded frame.
         */
        @RealObject
        YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) throws IOException {
            BufferedImage frame = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < rect.height(); y++) {
                for (int x = 0; x < rect.width(); x++) {
                    // Only the Y plane is read: NV21 begins with width*height luminance bytes, row
                    // by row, so pixel (x, y) of rect sits at (top+y)*width+left+x. Multiplying by
                    // 0x010101 copies the byte into red, green and blue, so 0x80 becomes the grey
                    // 0x808080.
                    int luma = image.getYuvData()[(rect.top + y) * image.getWidth() + rect.left + x] & 0xff;
                    frame.setRGB(x, y, luma * 0x010101);
                }
            }
            // The boolean from ImageIO.write is returned as compressToJpeg's result.
            return ImageIO.write(frame, "jpg", stream);
        }
    }

    @Before
    public void setUp() {
        // These statics outlive a single test in the same process, so a talk flag left set by an
        // earlier test would change how the next one behaves.
        MainActivity.transmitting = false;
        WalkieTalkieService.receiving = false;
        Radio.microphone(0x353f);
    }

    /**
     * Powers on at channel 01 and steps up once. The assertion guards the precondition that the
     * radio now sits on 02, which with --free-limit=1 is the first channel where the camera is
     * allowed.
     */
    static MainActivity onPrivateChannel(Radio radio) {
        MainActivity screen = radio.powerOn();
        screen.channelUpButton.performClick();
        assertEquals("02", screen.channelDisplay.getText().toString());
        return screen;
    }

    /**
     * Encodes a black image of the given size. Receivers only need decodable JPEG bytes whose
     * width can be checked.
     */
    static byte[] jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Another user talks on the channel with a camera: audio, then one frame. */
    static void talkWithVideo(Peer peer, byte[] frame) {
        // The frame follows the audio, so it arrives inside the peer's talk. It is sent with the
        // peer's name and device id ahead of the bytes.
        PttTest.talk(peer, "false", "false");
        peer.socket.emit("ptt-video", peer.name, peer.deviceId, frame);
    }

    @Test
    public void switchGoesBackOffOnPublicChannelsAndWhileTalking() throws Exception {
        try (ServerStandIn server = new ServerStandIn("--free-limit=1");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = radio.powerOn();
            AppPreferences prefs = AppPreferences.getInstance(radio.app);
            // The preference is set on, and the later MEM9 read uses true as its default, so that
            // read passes only if the click wrote false.
            prefs.setCameraOn(true);
            screen.cameraButton.performClick();
            assertFalse(screen.cameraButton.isChecked());
            assertFalse(prefs.prefs.getBoolean("MEM9", true));
            assertEquals(screen.getString(R.string.CAMERA_WORKS_IN_PRIVATE_ONLY), Radio.alertMessage());

            // Channel 02 is private, so in this step only the held talk button keeps the switch
            // from turning on.
            screen.channelUpButton.performClick();
            Radio.touch(screen.pttButton, PttTest.DOWN);
            screen.cameraButton.performClick();
            assertFalse(screen.cameraButton.isChecked());
            Radio.touch(screen.pttButton, PttTest.UP);
            // Once the talk ends, still no camera has been opened.
            assertNull(MainActivity.cameraController.camera);
        }
    }

    @Test
    public void switchAsksForThePermissionAndSwitchingOffHidesTheVideo() throws Exception {
        try (ServerStandIn server = new ServerStandIn("--free-limit=1");
             Peer peer = new Peer(server, "Other", PttTest.OTHER, 2);
             Radio radio = new Radio().pastFirstRun()) {
            // The permission starts denied, so the click must request it rather than open the
            // camera.
            shadowOf(radio.app).denyPermissions(CAMERA);
            MainActivity screen = onPrivateChannel(radio);
            AppPreferences prefs = AppPreferences.getInstance(radio.app);
            screen.cameraButton.performClick();
            assertEquals(CAMERA[0], shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
            // The request is answered by calling the result callback directly, first with a denial
            // that must leave the switch off and no camera.
            screen.onRequestPermissionsResult(0, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
            assertFalse(screen.cameraButton.isChecked());
            assertNull(MainActivity.cameraController.camera);

            screen.cameraButton.performClick();
            // The shadow grants the permission before the callback, so a permission check made
            // inside the callback passes as well.
            shadowOf(radio.app).grantPermissions(CAMERA);
            screen.onRequestPermissionsResult(0, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(screen.getString(R.string.CAMERA_IS_ON), Radio.alertMessage());
            // MEM9 is read with false as its default, so this passes only if the grant wrote true.
            assertTrue(screen.cameraButton.isChecked() && prefs.prefs.getBoolean("MEM9", false));
            // The camera is kept so its release can be checked after switching off.
            Camera camera = MainActivity.cameraController.camera;

            // The peer is on channel 2 like the radio, so its frame reaches this screen.
            talkWithVideo(peer, jpeg(32, 24));
            Radio.waitFor("video", () -> MainActivity.userVideoView.getVisibility() == View.VISIBLE);
            screen.cameraButton.performClick();
            assertEquals(screen.getString(R.string.CAMERA_IS_OFF), Radio.alertMessage());
            assertTrue(shadowOf(camera).isReleased());
            // Switching the camera off also hides a video that is already showing, and MEM9
            // returns to false.
            assertEquals(View.INVISIBLE, MainActivity.userVideoView.getVisibility());
            assertFalse(prefs.prefs.getBoolean("MEM9", true));
        }
    }

    @Test
    public void framesTakenWhileTalkingReachTheOthersAtTheServersVideoSize() throws Exception {
        // --video=160,120 sets the frame size the server asks for. The peer is built with the
        // ptt-video event so that await can return it.
        try (ServerStandIn server = new ServerStandIn("--free-limit=1", "--video=160,120");
             Peer peer = new Peer(server, "Other", PttTest.OTHER, 2, "ptt-video");
             Radio radio = new Radio().pastFirstRun()) {
            MainActivity screen = onPrivateChannel(radio);
            screen.cameraButton.performClick();
            Camera camera = MainActivity.cameraController.camera;
            Radio.touch(screen.pttButton, PttTest.DOWN);
            // Holding the talk button with the camera on starts the preview.
            assertTrue(shadowOf(camera).isPreviewing());
            // NV21 holds width*height luminance bytes plus half as many chroma bytes: 640*480*3/2
            // = 460800. Filling every byte with 0x80 gives a uniform grey frame.
            byte[] nv21 = new byte[640 * 480 * 3 / 2]; // the preview's default size
            java.util.Arrays.fill(nv21, (byte) 0x80);
            // One preview frame delivered while talking makes the radio encode it and emit it to
            // the channel.
            shadowOf(camera).invokePreviewCallback(nv21);

            // The event carries the sender name first and the JPEG bytes at index 2.
            Object[] video = peer.await("ptt-video");
            assertEquals("Tester", video[0]);
            BufferedImage frame = ImageIO.read(new ByteArrayInputStream((byte[]) video[2]));
            // The received frame is 160x120, the server's --video size rather than the 640x480
            // preview, so the radio scales each frame to the size the server gives.
            assertEquals(160, frame.getWidth());
            assertEquals(120, frame.getHeight());
            Radio.touch(screen.pttButton, PttTest.UP);
            // Releasing the talk button stops the preview.
            assertFalse(shadowOf(camera).isPreviewing());
        }
    }

    @Test
    public void anotherUsersFramesShowOnTheVideoViewUntilTheTalkEnds() throws Exception {
        // No options: the radio and the peer both use channel 1.
        try (ServerStandIn server = new ServerStandIn();
             Peer peer = new Peer(server, "Other", PttTest.OTHER, 1);
             Radio radio = new Radio().pastFirstRun()) {
            radio.powerOn();
            talkWithVideo(peer, jpeg(32, 24));
            Radio.waitFor("video", () -> MainActivity.userVideoView.getVisibility() == View.VISIBLE);
            // A width of 32 shows that the view holds the peer's own decoded frame.
            assertEquals(32, ((BitmapDrawable) MainActivity.userVideoView.getDrawable()).getBitmap().getWidth());
            // The test does nothing further: the view turns INVISIBLE by itself when the peer's
            // talk ends.
            Radio.waitFor("talk end", () -> MainActivity.userVideoView.getVisibility() == View.INVISIBLE);
        }
    }
}
