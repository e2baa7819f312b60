// Stand-in for the toolbar wrapper behind the action bar: display options and navigation icon state.
package p;

import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.Toolbar;

public class b3_2 {
    public Toolbar a;
    // Display options; bit 4 is home-as-up.
    public int b;
    public Drawable f;
    // Default navigation icon.
    public Drawable o;
    // Navigation content description.
    public CharSequence j;

    // Applies the navigation content description while home-as-up is shown.
    public void b() {
        if ((b & 4) != 0) {
            a.setNavigationContentDescription(j);
        }
    }
}
