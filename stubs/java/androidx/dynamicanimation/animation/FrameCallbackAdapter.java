// Stand-in for the dynamicanimation library's frame callback that runs a Runnable (used only by branches the app never reaches).
package androidx.dynamicanimation.animation;

public class FrameCallbackAdapter implements android.view.Choreographer.FrameCallback {
    public FrameCallbackAdapter(Runnable task) {
    }

    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
