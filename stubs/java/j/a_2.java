// Stand-in for the drawer toggle: follows the drawer state and shows it through the indicator.
package j;

import android.graphics.drawable.Drawable;
import androidx.drawerlayout.widget.DrawerLayout;

public class a_2 {
    public final p8.c_2 a;
    public final DrawerLayout b;
    // Indicator drawable; null lets the toolbar keep its default navigation icon.
    public Drawable c;
    // Description resources for the closed (d) and open (e) state; 0 means none.
    public int d;
    public int e;
    // Set once the missing home-as-up display option has been noticed.
    public boolean f;
    public float g;

    public a_2(h_2 activity, DrawerLayout drawerLayout) {
        this.a = new p8.c_2(activity.getDelegate());
        this.b = drawerLayout;
    }

    // Sets the indicator position: 0 closed, 1 open.
    public void d(float position) {
        this.g = position;
        if (c != null) {
            c.setLevel((int) (position * 10000));
        }
    }
}
