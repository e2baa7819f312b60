/*
 * Presents one received text message: if the activity is still alive it vibrates, then builds a
 * custom dialog showing the sender's name, ID, channel and the text. The fields kept here are read
 * back by DialogButtonListener when reply, report or mute is tapped. The vibration and the dialog
 * each sit in their own try, so a failing vibrator does not stop the dialog.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Objects;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import org.json.JSONArray;

/**
 * Shows a dialog to display a received message and lets the user reply to, report, or mute the sender.
 * 
 */
public final class MessageReceiveRunnable implements Runnable {
	/**
	 * Forwarded unchanged to showMessageDialog when the user replies.
	 */
	public final JSONArray payloadArray;
	public final String senderKey;
	public final String senderName;
	public final String senderId;
	public final String messageText;
	public final int channel;
	public final MainActivity activity;
	public MessageReceiveRunnable(MainActivity activity, String name, String id, int channel, String message, JSONArray payload, String key) {
		this.activity = activity;
		senderName = name;
		senderId = id;
		this.channel = channel;
		messageText = message;
		payloadArray = payload;
		senderKey = key;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			try {
				final Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
				// A 200 ms buzz; any exception here, such as a missing vibrator service, is
				// ignored.
				vibrator.vibrate(200);
			} catch(Exception e) {}
			try {
				final Dialog dialog = new Dialog(activity);
				final View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_message_receive, null);
				// Called before setContentView, because Android rejects window feature requests
				// once content has been set.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(dialogView);
				dialog.setTitle(activity.getString(R.string.MESSAGE_RECEIVED));
				dialog.setCancelable(true);
				Window dialogWindow = dialog.getWindow();
				// Throws if the dialog has no window; the catch below then drops the whole dialog
				// without a message.
				Objects.requireNonNull(dialogWindow);
				dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				// The view was inflated before show, so the buttons below are looked up on
				// dialogView after the dialog is already visible.
				dialog.show();
				Button reply = dialogView.findViewById(R.id.Message_Receive_Reply_Button);
				Button cancel = dialogView.findViewById(R.id.Message_Receive_Cancel_Button);
				Button report = dialogView.findViewById(R.id.Message_Receive_Report_Button);
				Button mute = dialogView.findViewById(R.id.Message_Mute_Button);
				TextView description = dialogView.findViewById(R.id.Message_Receive_Description);
				TextView messageView = dialogView.findViewById(R.id.Message_Receive_Message_View);
				String descr = activity.getString(R.string.USER) + ":\n" + senderName + "\nID: " + senderId + "\nChannel: " + channel + "\n" + activity.getString(R.string.SENT_YOU_THIS_MESSAGE) + ":";
				description.setText(descr);
				messageView.setText(messageText);
				// Action codes 0, 1 and 2 select reply, report and mute in DialogButtonListener.
				reply.setOnClickListener(new DialogButtonListener(this, dialog, 0));
				cancel.setOnClickListener(new DismissClickListener(dialog, 1));
				report.setOnClickListener(new DialogButtonListener(this, dialog, 1));
				mute.setOnClickListener(new DialogButtonListener(this, dialog, 2));
			} catch(Exception e) {}
		}
	}

}
