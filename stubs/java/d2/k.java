// Stand-in for the recycler view library's fast scroller (used only by branches the app never reaches).
package d2;

public class k {
    public android.animation.ValueAnimator z;
    public int A;
}
