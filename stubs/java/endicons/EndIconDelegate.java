// Stand-in for the material library's end icon delegate (used only by branches the app never reaches).
package endicons;

public class EndIconDelegate {
    public void animateIcon(boolean show) {
    }
}
