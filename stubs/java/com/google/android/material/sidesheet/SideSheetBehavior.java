// Stand-in for the material library's side sheet behavior and its StateSettlingTracker, the settle task (used only by branches the app never reaches).
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public androidx.customview.widget.ViewDragHelper viewDragHelper;
    public int state;

    /**
     * Leaves state unchanged, unlike the real method, which stores it and notifies callbacks.
     */
    public void setStateInternal(int state) {
    }

    public static class StateSettlingTracker {
        public boolean isContinueSettlingRunnablePosted;
        // The SideSheetBehavior this tracker settles.
        public Object behavior;
        public int targetState;

        public void continueSettlingToState(int targetState) {
        }
    }
}
