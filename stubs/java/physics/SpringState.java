// Stand-in for the animation library's spring step result (used only by branches the app never reaches).
package physics;

public class SpringState {
    public float value;
    public float velocity;
}
