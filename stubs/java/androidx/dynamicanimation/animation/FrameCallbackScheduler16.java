// Stand-in for the dynamicanimation library's FrameCallbackScheduler16, the Choreographer frame callback scheduler (used only by branches the app never reaches).
package androidx.dynamicanimation.animation;

public class FrameCallbackScheduler16 {
    public Object mChoreographer;
}
