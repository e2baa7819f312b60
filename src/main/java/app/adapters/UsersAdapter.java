/*
 * Builds each list row in code as a horizontal LinearLayout holding a checkbox, an id label and
 * two marks. Rows are recycled, so only their content is set again for each position. The five
 * parallel data collections are read at the same position, so all must hold at least names.size()
 * entries. The selection is kept in selected rather than in the views, because a recycled row
 * changes position: the click listener writes it and getView restores it.
 */
package app.adapters;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Online users list (UiRunnable mode 1): the user names, their short ids, and their lock and
 * dollar flags. Each
 * row is a CheckBox (R.id.List_View_Checkbox) with the short id beside it, then the lock and dollar
 * marks drawn as on the radio screen, shown where the user's flag is true; ticking the box sets
 * selected[position], which InviteClickListener reads.
 */
public final class UsersAdapter extends BaseAdapter {
    public MainActivity activity;
    public ArrayList names;
    public ArrayList shortIds;
    public ArrayList lockFlags;
    public ArrayList dollarFlags;
    public boolean[] selected;
    public boolean messagingEnabled;

    @Override
    public final int getCount() {
        return names.size();
    }

    @Override
    public final Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views always come from this method, so the cast holds and the child order (box,
        // id label, lock, dollar) is fixed.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            CheckBox box = new CheckBox(activity);
            box.setId(R.id.List_View_Checkbox);
            // Not focusable, so a tap on the row still reaches the list's item click listener.
            box.setFocusable(false);
            // The position comes from the tag set on every bind, so this one listener stays
            // correct after the row is reused for another position.
            box.setOnClickListener(v -> selected[(Integer) v.getTag()] = ((CheckBox) v).isChecked());
            row.addView(box);
            row.addView(new TextView(activity));
            row.addView(mark(R.drawable.lock));
            row.addView(mark(R.color.yellow));
        }
        CheckBox box = (CheckBox) row.getChildAt(0);
        // The tag must be updated before any click, or a reused box would write to its old
        // position.
        box.setTag(position);
        box.setText(String.valueOf(names.get(position)));
        // Restores the stored choice, which also clears a tick left over from the position this
        // row showed before.
        box.setChecked(selected[position]);
        ((TextView) row.getChildAt(1)).setText(" (" + shortIds.get(position) + ")");
        // INVISIBLE rather than GONE keeps the mark's space, so the rows line up. Comparing with
        // Boolean.TRUE treats null or non-Boolean entries as false.
        row.getChildAt(2).setVisibility(Boolean.TRUE.equals(lockFlags.get(position)) ? View.VISIBLE : View.INVISIBLE);
        row.getChildAt(3).setVisibility(Boolean.TRUE.equals(dollarFlags.get(position)) ? View.VISIBLE : View.INVISIBLE);
        return row;
    }

    /** A 20dp mark like Main_Lock_Display / Main_Dollar_Display. */
    private View mark(int background) {
        // Converts dp to pixels: at a density of 2.0, the 20dp side becomes 40px and the 6dp
        // margin becomes 12px.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(20 * density), Math.round(20 * density));
        params.setMarginStart(Math.round(6 * density));
        View mark = new View(activity);
        mark.setLayoutParams(params);
        mark.setBackgroundResource(background);
        return mark;
    }
}
