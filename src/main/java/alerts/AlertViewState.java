/*
 * Base holder that pairs an alert with the TextView that displays it.
 */
package alerts;

import android.widget.TextView;

/** An alert line on the radio screen: shown for a while, hidden again by a delayed task or a tap. */
public class AlertViewState {
    public TextView textView;
}
