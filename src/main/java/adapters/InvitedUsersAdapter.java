/*
 * Feeds a list view with one read-only row per invited user, built from two parallel collections:
 * names gives the row count and the label, and statuses gives the state at the same index.
 * statuses must therefore hold at least names.size() entries. InvitedUserAnswerRunnable changes a
 * status and then calls notifyDataSetChanged, which makes the list call getView again.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Invited users and their replies (MainActivity.usersAdapter). statuses[i]: 0 waiting, 1
 * accepted, any other value refused. Each row is a read-only CheckBox (R.id.List_View_Checkbox)
 * with the user's name, ticked once that user accepted.
 */
public final class InvitedUsersAdapter extends BaseAdapter {
    public MainActivity activity;
    public ArrayList names;
    public int[] statuses;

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
        // A recycled view always comes from this method, so the cast holds; a new box is built
        // only when none is passed in.
        CheckBox box = (CheckBox) convertView;
        if (box == null) {
            box = new CheckBox(activity);
            box.setId(R.id.List_View_Checkbox);
            box.setEnabled(false);
        }
        int status = statuses[position];
        box.setChecked(status == 1);
        // Example: status 0 shows the bare name, 1 adds a check mark and ticks the box, and 2 (or
        // any other value) adds a cross and leaves it unticked.
        box.setText(names.get(position) + (status == 0 ? "" : status == 1 ? " \u2714" : " \u2716"));
        return box;
    }
}
