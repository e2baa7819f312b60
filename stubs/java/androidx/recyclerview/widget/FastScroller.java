// Stand-in for the recycler view library's FastScroller (used only by branches the app never reaches).
package androidx.recyclerview.widget;

public class FastScroller {
    public android.animation.ValueAnimator showHideAnimator;
    public int animationState;
}
