// Stand-in for the recycler view library's staggered grid layout manager (used only by branches the app never reaches).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public void B0() {
    }
}
