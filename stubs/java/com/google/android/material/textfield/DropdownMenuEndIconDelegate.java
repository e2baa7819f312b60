// Stand-in for the material library's DropdownMenuEndIconDelegate (used only by branches the app never reaches).
package com.google.android.material.textfield;

public class DropdownMenuEndIconDelegate {
    public android.widget.AutoCompleteTextView autoCompleteTextView;
    public boolean dropdownPopupDirty;

    public void setEndIconChecked(boolean checked) {
    }
}
