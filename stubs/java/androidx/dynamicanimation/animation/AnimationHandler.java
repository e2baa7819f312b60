// Stand-in for the dynamicanimation library's AnimationHandler, the frame handler (used only by branches the app never reaches).
package androidx.dynamicanimation.animation;

import java.util.ArrayList;

public class AnimationHandler {
    public AnimationCallbackDispatcher mCallbackDispatcher;
    public final ArrayList mAnimationCallbacks = new ArrayList();
    public final androidx.collection.SimpleArrayMap mDelayedCallbackStartTime = new androidx.collection.SimpleArrayMap();
    public float mDurationScale;
    public boolean mListDirty;
    public DurationScaleChangeListener33 mDurationScaleChangeListener;
    public FrameCallbackScheduler16 mScheduler;
    public app.tasks.DispatchRunnable mRunnable;

    public static class AnimationCallbackDispatcher {
        // The AnimationHandler that owns this dispatcher.
        public Object handler;
    }

    public static class DurationScaleChangeListener33 {
        public Object mListener;
    }
}
