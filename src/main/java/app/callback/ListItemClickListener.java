/*
 * Used as the row listener of the online-users list built in UiRunnable.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import masih.vahida.serverwalkietalkie.R;

/**
 * Toggles the row's checkbox when the row itself is tapped.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * performClick runs the checkbox's own toggle and any listener attached to it, just as a
     * direct tap on the box would.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ((CheckBox)view.findViewById(R.id.List_View_Checkbox)).performClick();
    }
}
