// Stand-in for ListPopupWindow: its popup, handler and resize runnable.
package androidx.appcompat.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public class ListPopupWindow {
    // The resize runnable: refreshes a showing popup without the keyboard.
    public static class ResizePopupRunnable implements Runnable {
        private final ListPopupWindow owner;

        public ResizePopupRunnable(ListPopupWindow owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            PopupWindow popup = owner.popup;
            if (popup != null && popup.isShowing()) {
                // Unlike the library, this skips its drop-down list size checks and calls update
                // rather than show.
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                popup.update();
            }
        }
    }

    public final ResizePopupRunnable resizePopupRunnable = new ResizePopupRunnable(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PopupWindow popup;
}
