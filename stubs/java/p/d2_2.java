// Stand-in for the list popup window: its popup (X), handler (T) and resize runnable (P).
package p;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public class d2_2 {
    public final a2_2 P = new a2_2(this);
    public final Handler T = new Handler(Looper.getMainLooper());
    public PopupWindow X;
}
