// Stand-in for ToolbarWidgetWrapper, the action bar's toolbar wrapper: display options and navigation icon state.
package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;

public class ToolbarWidgetWrapper {
    public Toolbar toolbar;
    // Display options; bit 4 is home-as-up.
    public int displayOpts;
    public Drawable navIcon;
    // Default navigation icon.
    public Drawable defaultNavigationIcon;
    // Navigation content description.
    public CharSequence homeDescription;

    // Applies the navigation content description while home-as-up is shown.
    public void updateHomeAccessibility() {
        // Empty descriptions pass through; the library substitutes its default description.
        if ((displayOpts & 4) != 0) {
            toolbar.setNavigationContentDescription(homeDescription);
        }
    }
}
