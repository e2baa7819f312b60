// Stand-in for ActionBarDrawerToggle: follows the drawer state and shows it through the indicator.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle {
    // The toggle's delegate: holds the activity's AppCompatDelegate.
    public static class Delegate {
        public final Object appCompatDelegate;

        public Delegate(Object appCompatDelegate) {
            this.appCompatDelegate = appCompatDelegate;
        }
    }

    public final Delegate activityImpl;
    public final DrawerLayout drawerLayout;
    // Indicator drawable; null lets the toolbar keep its default navigation icon.
    public Drawable slider;
    // Description resources for the closed and open state; 0 means none.
    public int closeDrawerContentDescRes;
    public int openDrawerContentDescRes;
    // Set once the missing home-as-up display option has been noticed.
    public boolean warnedForDisplayHomeAsUp;
    public float position;

    public ActionBarDrawerToggle(AppCompatActivity activity, DrawerLayout drawerLayout) {
        this.activityImpl = new Delegate(activity.getDelegate());
        this.drawerLayout = drawerLayout;
    }

    // Sets the indicator position: 0 closed, 1 open.
    public void setPosition(float position) {
        this.position = position;
        if (slider != null) {
            // Maps position to a drawable level, 0.5 giving 5000; the library instead sets its
            // arrow drawable's progress.
            slider.setLevel((int) (position * 10000));
        }
    }
}
