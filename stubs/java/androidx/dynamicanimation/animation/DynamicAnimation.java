// Stand-in for the dynamicanimation library's DynamicAnimation and its MassState, the spring step result (used only by branches the app never reaches).
package androidx.dynamicanimation.animation;

import java.util.ArrayList;

public class DynamicAnimation {
    public long mLastFrameTime;
    public float mValue;
    public float mVelocity;
    public boolean mRunning;
    public final ArrayList mEndListeners = new ArrayList();

    /**
     * Empty; the library writes value to the animated property.
     */
    public void setPropertyValue(float value) {
    }

    public static class MassState {
        public float mValue;
        public float mVelocity;
    }
}
