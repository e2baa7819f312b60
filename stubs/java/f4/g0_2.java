// Stand-in for the ads SDK's content fetch settings (used only by branches the app never reaches).
package f4;

import com.google.android.gms.internal.ads.sh;

public class g0_2 {
    public final Object a = new Object();
    public boolean b;
    public sh e;

    public boolean q() {
        return false;
    }

    public boolean r() {
        return false;
    }
}
