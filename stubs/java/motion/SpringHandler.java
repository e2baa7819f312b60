// Stand-in for the animation library's frame handler (used only by branches the app never reaches).
package motion;

import java.util.ArrayList;

public class SpringHandler {
    public SpringHandler callbackHolder;
    public Object handler;
    public final ArrayList animations = new ArrayList();
    public final collections.SimpleMap delayedStartTimes = new collections.SimpleMap();
    public float durationScale;
    public boolean listDirty;
    public services.ApiClient scaleListenerHolder;
    public frames.FrameScheduler scheduler;
    public app.tasks.DispatchRunnable frameRunnable;
}
