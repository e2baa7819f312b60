// Stand-in for the dynamicanimation library's SpringForce (used only by branches the app never reaches).
package androidx.dynamicanimation.animation;

public class SpringForce {
    public double mFinalPosition;
    public double mVelocityThreshold;
    public double mValueThreshold;

    public DynamicAnimation.MassState updateValues(double lastDisplacement, double lastVelocity, long timeElapsed) {
        // Always zeros, with no spring step computed.
        return new DynamicAnimation.MassState();
    }
}
