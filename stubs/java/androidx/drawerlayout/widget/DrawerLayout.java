// Stand-in for the support DrawerLayout: children with a left/right layout_gravity are drawers,
// GONE while closed and VISIBLE while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    // Set once a cancel event has been sent to the children.
    public boolean childrenCanceledTouch;
    private final ArrayList<ActionBarDrawerToggle> toggles = new ArrayList<>();

    // Drawer child layout params (used only by branches the app never reaches).
    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
        public boolean isPeeking;

        public LayoutParams() {
            super(0, 0);
        }
    }

    // The edge drag callback (used only by branches the app never reaches).
    public static class ViewDragCallback {
        public DrawerLayout drawerLayout;
        public androidx.customview.widget.ViewDragHelper dragger;
        public int absGravity;
    }

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int absoluteGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private int drawerGravity(View child) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        return lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? 0 : absoluteGravity(lp.gravity);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int gravity = drawerGravity(child);
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            // Drawers start GONE and are never offset; the library lays a closed drawer out off
            // the edge as INVISIBLE.
            child.setVisibility(GONE);
        }
    }

    // Registers a drawer toggle to follow open and close.
    public void addDrawerListener(ActionBarDrawerToggle toggle) {
        toggles.add(toggle);
    }

    // The drawer child for a gravity, or null.
    public View findDrawerWithGravity(int gravity) {
        int wanted = absoluteGravity(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    public static boolean isDrawerOpen(View drawer) {
        // Open means VISIBLE here; the library's instance method reads the drawer's recorded open
        // state.
        return drawer.getVisibility() == VISIBLE;
    }

    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    // Lock mode of a drawer; drawers here are never locked.
    public int getDrawerLockMode(View drawer) {
        return 0;
    }

    private void setOpen(View drawer, boolean open) {
        if (isDrawerOpen(drawer) == open) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (open) {
            drawer.bringToFront();
        }
        for (ActionBarDrawerToggle toggle : toggles) {
            // Toggles jump straight to 0 or 1; the library reports each slide offset through
            // DrawerListener callbacks.
            toggle.setPosition(open ? 1f : 0f);
        }
    }

    public void openDrawer(View drawer) {
        setOpen(drawer, true);
    }

    public void closeDrawer(View drawer, boolean animate) {
        // animate is ignored; the change is immediate.
        setOpen(drawer, false);
    }

    // Closes every drawer.
    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) != 0) {
                setOpen(child, false);
            }
        }
    }
}
