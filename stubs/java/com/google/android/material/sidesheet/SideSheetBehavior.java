// Stand-in for the material library's side sheet behavior (used only by branches the app never reaches).
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public dragging.SheetState G;
    public int F;

    public void w(int state) {
    }
}
