// Stand-in for the material library's ClearTextEndIconDelegate (used only by branches the app never reaches).
package com.google.android.material.textfield;

public class ClearTextEndIconDelegate {
    public void animateIcon(boolean show) {
    }
}
