// Stand-in for the animation library's frame callback provider (used only by branches the app never reaches).
package frames;

public class FrameScheduler {
    public Object choreographer;
}
