/*
 * Hides the tapped alert with GONE, so it also stops taking layout space, whatever kind it was
 * built with.
 */
package alerts;

import android.view.View;

/** Tapping an alert hides it. */
public class AlertClickListener implements View.OnClickListener {
    public final int kind;

    public AlertClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
    }
}
