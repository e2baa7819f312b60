// Stand-in for the dynamicanimation library's SpringAnimation (used only by branches the app never reaches).
package androidx.dynamicanimation.animation;

public class SpringAnimation extends DynamicAnimation {
    public float mPendingPosition;
    public boolean mEndRequested;
    public SpringForce mSpring;

    public static AnimationHandler handler() {
        return null;
    }
}
