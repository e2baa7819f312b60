// Stand-in for the animation library's duration scale listener (used only by branches the app never reaches).
package motion;

public interface DurationScaleListener extends android.animation.ValueAnimator.DurationScaleChangeListener {
}
