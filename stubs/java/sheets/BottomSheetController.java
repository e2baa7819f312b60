// Stand-in for the material library's sheet settle task (used only by branches the app never reaches).
package sheets;

public class BottomSheetController {
    public boolean posted;
    public Object behavior;
    public int targetState;

    public void settleTo(int state) {
    }
}
