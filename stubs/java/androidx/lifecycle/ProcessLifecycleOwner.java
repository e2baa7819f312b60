// Stand-in for the lifecycle library's process owner (used only by branches the app never reaches).
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent;
    public boolean stopSent;
}
