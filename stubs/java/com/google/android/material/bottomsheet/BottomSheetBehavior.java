// Stand-in for the material library's bottom sheet behavior (used only by branches the app never reaches).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public z0.d_2 m0;
    public int l0;

    public void G(int state) {
    }
}
