// Stand-in for the animation library's spring force (used only by branches the app never reaches).
package motion;

public class SpringModel {
    public double finalPosition;
    public double velocityThreshold;
    public double valueThreshold;

    public physics.SpringState step(double value, double velocity, long deltaMs) {
        return new physics.SpringState();
    }
}
