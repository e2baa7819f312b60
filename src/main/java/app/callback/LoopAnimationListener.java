/*
 * Restarts the stored animation on the shared static adIconShine view whenever an animation ends;
 * when the listener is set on that same animation, the shine loops. The start and repeat callbacks
 * do nothing.
 */
package app.callback;

import android.view.animation.Animation;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class LoopAnimationListener implements Animation.AnimationListener {
    public final Animation animation;
    public LoopAnimationListener(Animation animation) {
        this.animation = animation;
    }
    @Override
    public final void onAnimationStart(final Animation animation) {
    }
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Uses the constructor's animation rather than the parameter, so the listener may also be
        // attached to a different animation than the one it restarts.
        MainActivity.adIconShine.startAnimation(this.animation);
    }
}
