// Stand-in for the material library's dropdown end icon delegate (used only by branches the app never reaches).
package endicons;

public class DropdownDelegate {
    public android.widget.AutoCompleteTextView autoCompleteView;
    public boolean dropdownShowing;

    public void setEndIconChecked(boolean checked) {
    }
}
