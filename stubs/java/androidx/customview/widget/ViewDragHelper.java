// Stand-in for the customview library's ViewDragHelper (used only by branches the app never reaches).
package androidx.customview.widget;

public class ViewDragHelper {
    public int edgeSize;

    public boolean isSettling() {
        return false;
    }

    public boolean continueSettling() {
        return false;
    }

    /**
     * Starts no slide, unlike the library.
     */
    public boolean smoothSlideViewTo(android.view.View view, int left, int top) {
        return false;
    }
}
