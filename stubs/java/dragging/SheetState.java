// Stand-in for the support library's view drag helper used by sheets (used only by branches the app never reaches).
package dragging;

public class SheetState {
    public boolean continueSettling() {
        return false;
    }
}
