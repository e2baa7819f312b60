// Stand-in for the animation library's frame callback (used only by branches the app never reaches).
package callbacks;

public class FrameCallbackAdapter implements android.view.Choreographer.FrameCallback {
    public FrameCallbackAdapter(Runnable task) {
    }

    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
