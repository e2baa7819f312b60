// Stand-in for the material library's bottom sheet behavior (used only by branches the app never reaches).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    // The settle task: keeps settling the sheet toward targetState.
    public static class StateSettlingTracker {
        public boolean isContinueSettlingRunnablePosted;
        public Object behavior;
        public int targetState;

        public void continueSettlingToState(int state) {
        }
    }

    public androidx.customview.widget.ViewDragHelper viewDragHelper;
    public int state;

    /**
     * Leaves state unchanged, unlike the real method, which stores it and notifies callbacks.
     */
    public void setStateInternal(int state) {
    }
}
