// Stand-in for the navigation view's item-selected listener.
package n6;

import android.view.MenuItem;

public interface e_2 {
    // Called when a drawer menu item is clicked; true marks the item as handled.
    boolean a(MenuItem item);
}
