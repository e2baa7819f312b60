// Stand-in for the list popup's resize runnable: refreshes a showing popup without the keyboard.
package p;

import android.widget.PopupWindow;

public class a2_2 implements Runnable {
    private final d2_2 owner;

    public a2_2(d2_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PopupWindow popup = owner.X;
        if (popup != null && popup.isShowing()) {
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popup.update();
        }
    }
}
