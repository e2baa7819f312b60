/*
 * Starts a user report from a dialog click. If username already appears in the activity's
 * inviteQueue, an already-reported alert is shown. Otherwise a custom dialog is inflated from
 * activity_report; its report button is wired to InputDialogClickListener with this listener, the
 * reason field and the dialog, and its cancel button dismisses the dialog.
 */
package app.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.Objects;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import app.tasks.CloseClickListener;

public final class ReportUserListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	public final String username;
	public final int index;
	public final String name;

	public ReportUserListener(MainActivity activity, String username, int index, String name) {
		this.activity = activity;
		this.username = username;
		this.index = index;
		this.name = name;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MainActivity activity = this.activity;
		boolean alreadyReported = false;
		// Scans the whole queue without stopping at the first match; one equal entry is enough to
		// block a new report.
		for (int i = 0; i < activity.inviteQueue.size(); i++) {
			if (activity.inviteQueue.get(i).equals(username)) {
				alreadyReported = true;
			}
		}
		if (alreadyReported) {
			new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.REPORT)).setIcon(R.drawable.police)
					.setMessage(activity.getString(R.string.ALREADY_REPORTED)).setPositiveButton(activity.getString(R.string.OK), new CloseClickListener(7)).show();
		} else {
			Dialog reportDialog = new Dialog(activity);
			LayoutInflater inflater = activity.getLayoutInflater();
			View view = inflater.inflate(R.layout.activity_report, null);
			// requestWindowFeature has to come before setContentView, as Android requires;
			// removing the title and making the window background transparent leaves only the
			// inflated layout visible.
			reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			reportDialog.setContentView(view);
			reportDialog.setTitle("");
			reportDialog.setCancelable(true);
			Objects.requireNonNull(reportDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			reportDialog.show();
			Button reportButton = view.findViewById(R.id.report_bt);
			Button cancelButton = view.findViewById(R.id.cancel_bt);
			EditText reasonInput = view.findViewById(R.id.report_un);
			reportButton.setOnClickListener(new InputDialogClickListener(this, reasonInput, reportDialog, 1));
			cancelButton.setOnClickListener(new DismissClickListener(reportDialog, 4));
		}
	}
}
