/*
 * Mutes a user from a dialog button, but only when ads are removed. Otherwise it posts
 * AppDialogRunnable mode 5 to the UI thread and leaves the list unchanged.
 */
package app.callback;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import app.prefs.AppPreferences;

public final class MuteUserListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	public final ArrayList mutedUsers;
	public final String username;

	public MuteUserListener(MainActivity activity, ArrayList mutedUsers, String username) {
		this.activity = activity;
		this.mutedUsers = mutedUsers;
		this.username = username;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (MainActivity.adsRemoved) {
			// The list is not checked for an existing entry, so muting the same name twice stores
			// it twice; the whole list is then saved through AppPreferences.
			mutedUsers.add(username);
			AppPreferences.getInstance(activity).saveMutedUsers(mutedUsers);
			Toast.makeText(activity, activity.getString(R.string.USER_MUTED), Toast.LENGTH_SHORT).show();
		} else {
			activity.runOnUiThread(new AppDialogRunnable(activity, 5));
			return;
		}
	}
}
