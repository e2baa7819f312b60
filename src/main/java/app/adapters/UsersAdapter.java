package app.adapters;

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
 * Online users list (UiRunnable mode 1). The fields hold what the caller passes: userIds the
 * user names, userNames their short ids, userPictures/fcmTokens the lock and dollar flags. Each
 * row is a CheckBox (R.id.List_View_Checkbox) with the short id beside it; ticking it sets
 * selected[position], which InviteClickListener reads.
 */
public final class UsersAdapter extends BaseAdapter {
    public MainActivity activity;
    public ArrayList userIds;
    public ArrayList userNames;
    public ArrayList userPictures;
    public ArrayList fcmTokens;
    public boolean[] selected;
    public boolean messagingEnabled;

    @Override
    public final int getCount() {
        return userIds.size();
    }

    @Override
    public final Object getItem(int position) {
        return userIds.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            CheckBox box = new CheckBox(activity);
            box.setId(R.id.List_View_Checkbox);
            // Not focusable, so a tap on the row still reaches the list's item click listener.
            box.setFocusable(false);
            box.setOnClickListener(v -> selected[(Integer) v.getTag()] = ((CheckBox) v).isChecked());
            row.addView(box);
            row.addView(new TextView(activity));
        }
        CheckBox box = (CheckBox) row.getChildAt(0);
        box.setTag(position);
        box.setText(String.valueOf(userIds.get(position)));
        box.setChecked(selected[position]);
        ((TextView) row.getChildAt(1)).setText(" (" + userNames.get(position) + ")");
        return row;
    }
}
