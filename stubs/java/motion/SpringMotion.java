// Stand-in for the animation library's spring animation (used only by branches the app never reaches).
package motion;

import java.util.ArrayList;

public class SpringMotion {
    public long lastFrameTime;
    public float value;
    public float velocity;
    public float pendingPosition;
    public boolean endRequested;
    public boolean running;
    public SpringModel spring;
    public final ArrayList endListeners = new ArrayList();

    public static SpringHandler handler() {
        return null;
    }

    public void applyValue(float value) {
    }
}
