// Stand-in for the lifecycle library's lifecycle (used only by branches the app never reaches).
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event { ON_PAUSE, ON_STOP }
}
