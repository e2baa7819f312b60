/*
 * Click handler shared by the main screen's buttons, with kind choosing the action. The channel
 * buttons, kinds 1 to 3, act only with power on. While scanning they just stop the scan, and on a
 * private channel (above freeChannelLimit) they ask to leave it instead of changing channel. Other
 * kinds adjust volume, open dialogs for voice mode, rooms and manual channel entry, request the
 * user list, report or mute the current talker, answer invitations and handle a refused privacy
 * policy. Most state read and written here is static on MainActivity or WalkieTalkieService.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;

import java.util.Objects;

import tasks.DelayedTask;
import app.prefs.AppPreferences;
import app.tasks.CloseClickListener;
import app.tasks.DialogClickListener;
import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

public final class MainButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainButtonClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
	    Dialog dialog;
	    switch (kind) {
	    	// Opens a fixed developer page through openUrl.
	    	case 0:
			    activity.openUrl("http://developer.example");
			    break;
		    // Manual channel entry. The prompt states the range 1 to maxChannel, and the entered
		    // text is handled by InputDialogClickListener kind 0 with this listener as owner.
		    case 1:
                if (MainActivity.powerOn) {
                    if (activity.scanButton.isChecked()) {
                        activity.stopScan();
                    } else {
                        if (MainActivity.channel > MainActivity.freeChannelLimit) {
                            activity.confirmLeavePrivate();
                        } else {
                            dialog = new Dialog(activity);
                            View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_manual_channel, null);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(dialogView);
                            dialog.setTitle("");
                            dialog.setCancelable(true);
                            Window window = dialog.getWindow();
                            // Throws NullPointerException if the dialog has no window, before the
                            // dialog is shown.
                            Objects.requireNonNull(window);
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                            Button enterButton = dialogView.findViewById(R.id.Manual_Channel_Enter_Button);
                            Button cancelButton = dialogView.findViewById(R.id.Manual_Channel_Cancel_Button);
                            TextView manualChannelText = dialogView.findViewById(R.id.Manual_Channel_Text);
                            EditText channelEditText = dialogView.findViewById(R.id.Manual_Channel_Edit_Text);
                            manualChannelText.setText(activity.getString(R.string.ENTER_DESIRED_CHANNEL_NUMBER)+"\n"+activity.getString(R.string.FROM)+" 1 "+activity.getString(R.string.TO)+" "+MainActivity.maxChannel);
                            enterButton.setOnClickListener(new InputDialogClickListener(this, channelEditText, dialog, 0));
                            cancelButton.setOnClickListener(new DismissClickListener(dialog, 0));
                        }
                    }
                }
			    break;
		    // Channel up wraps past maxChannel to 1, so 10 of 10 becomes 1. The new channel is
		    // saved before the display refreshes.
		    case 2:
                if (MainActivity.powerOn) {
                    if (activity.scanButton.isChecked()) {
                        activity.stopScan();
                    } else {
                        if (MainActivity.channel > MainActivity.freeChannelLimit) {
                            activity.confirmLeavePrivate();
                        } else {
                            MainActivity.channel += 1;
                            if (MainActivity.channel > MainActivity.maxChannel) {
                                MainActivity.channel = 1;
                            }
                            AppPreferences.getInstance(activity).saveChannel(MainActivity.channel);
                            activity.updateChannelDisplay();
                            MainActivity.playSound(0);
                        }
                    }
                }
			    break;
		    // Channel down wraps below 1 to maxChannel, so 1 becomes 10 when maxChannel is 10.
		    case 3:
                if (MainActivity.powerOn) {
                    if (activity.scanButton.isChecked()) {
                        activity.stopScan();
                    } else {
                        if (MainActivity.channel > MainActivity.freeChannelLimit) {
                            activity.confirmLeavePrivate();
                        } else {
                            MainActivity.channel -= 1;
                            if (MainActivity.channel < 1) {
                                MainActivity.channel = MainActivity.maxChannel;
                            }
                            AppPreferences.getInstance(activity).saveChannel(MainActivity.channel);
                            activity.updateChannelDisplay();
                            MainActivity.playSound(0);
                        }
                    }
                }
			    break;
		    // Volume steps run from 0 to 10, clamped. The music stream is set to max/10 times the
		    // step, truncated, so a stream max of 15 at step 7 gives 10.5, set as 10.
		    case 4:
			    MainActivity.volumeLevel += 1;
			    if (MainActivity.volumeLevel > 10) {
				    MainActivity.volumeLevel = 10;
			    }
			    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			    int streamVolume = (int) ((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 10 * MainActivity.volumeLevel);
			    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
			    MainActivity.playSound(0);
			    MainActivity.updateVolumeDisplay();
			    break;
		    // Uses the same mapping as volume up, clamped at 0, where the stream volume becomes 0.
		    case 5:
			    MainActivity.volumeLevel -= 1;
			    if (MainActivity.volumeLevel < 0) {
				    MainActivity.volumeLevel = 0;
			    }
			    AudioManager audioManager2 = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			    int streamVolume2 = (int) ((float) audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 10 * MainActivity.volumeLevel);
			    audioManager2.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume2, 0);
			    MainActivity.playSound(0);
			    MainActivity.updateVolumeDisplay();
			    break;
		    // The voice changer dialog opens only while powered and not transmitting. Its three
		    // buttons pass modes 0, 1 and 2 to ModeOptionClickListener.
		    case 6:
                if (!MainActivity.powerOn || MainActivity.transmitting) {
                    return;
                }
                dialog = new Dialog(activity);
                @SuppressLint("InflateParams") View voice = activity.getLayoutInflater().inflate(R.layout.activity_voice, null);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(voice);
                dialog.setTitle((String) activity.getResources().getText(R.string.VOICE_CHANGER_TITLE));
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                Button normalButton = voice.findViewById(R.id.item_normal);
                Button highPitchButton = voice.findViewById(R.id.item_high_pitch);
                Button lowPitchButton = voice.findViewById(R.id.item_low_pitch);
                normalButton.setOnClickListener(new ModeOptionClickListener(activity, dialog, 0));
                highPitchButton.setOnClickListener(new ModeOptionClickListener(activity, dialog, 1));
                lowPitchButton.setOnClickListener(new ModeOptionClickListener(activity, dialog, 2));
		        break;
		    // Each click is counted. Once the count passes warningLimit it resets, and unless ads
		    // are removed, a loaded interstitial is shown and both the banner and the interstitial
		    // reload. With none loaded, a reload is tried only after adRetryCount has reached
		    // maxAdRetries. With warningLimit 3 this happens on every fourth click after a reset.
		    case 7:
                activity.clickCount += 1;

                if (activity.clickCount > MainActivity.warningLimit) {
                    activity.clickCount = 0;
                    if (!MainActivity.adsRemoved) {
                        if (activity.interstitialAd != null) {
                            activity.interstitialAd.show(activity);
                            AdRequest.Builder adRequestBuilder = new AdRequest.Builder(3);
                            AdRequest adRequest = new AdRequest(adRequestBuilder);
                            activity.adView.loadAd(adRequest);
                            activity.loadInterstitialAd();
                        } else {
                            if (activity.adRetryCount >= activity.maxAdRetries)
                                activity.loadInterstitialAd();
                        }
                        activity.adRetryCount = 0;
                    }
                }

                // Both flags default to false, so if reading the service flags throws, the request
                // below is skipped.
                boolean connected = false;
                boolean busy = false;
                try {
                    connected = WalkieTalkieService.connected;
                    busy = WalkieTalkieService.busy;
                } catch (Exception ex) {

                }
                // The user list is requested only when powered, not scanning, not transmitting,
                // connected and not busy. userListTimer is started alongside, and a progress
                // message is shown through DelayedTask.
                if (MainActivity.powerOn && !activity.scanButton.isChecked() && !MainActivity.transmitting && connected && !busy) {
                    try {
                        WalkieTalkieService.requestUserList(MainActivity.channel);
                        if (activity.userListTimer != null) {
                            activity.userListTimer.start();
                        }
                        String progressMessage = activity.getString(R.string.GETTING_USERS_LIST);
                        activity.runOnUiThread(new DelayedTask(activity, progressMessage, 15, false));
                    } catch (Exception ignored) {
                    }
                }
			    break;
		    // Opens AppDialogRunnable kind 10 unless transmitting or scanning.
		    case 8:
                if (!MainActivity.transmitting && !activity.scanButton.isChecked())
                    activity.runOnUiThread(new AppDialogRunnable(activity, 10));
			    break;
		    // Reporting needs power and no scan or transmission, and it is refused on a private
		    // channel. A talkerId longer than one character counts as someone talking, and the
		    // shown name and short id go with the report.
		    case 9:
                if (!MainActivity.powerOn) {
                    return;
                }
                if (activity.scanButton.isChecked() || MainActivity.transmitting) {
                    return;
                }
                if (AppPreferences.getInstance(activity).isPrivateChannel()) {
                    Toast.makeText(activity, activity.getString(R.string.REPORT_DOESNT_WORK_IN_PRIVATE), Toast.LENGTH_SHORT).show();
                } else {
                    String talkerName = activity.talkerName.getText().toString().trim();
                    String talkerShortId = activity.talkerShortId.getText().toString().trim();

                    if (MainActivity.talkerId.length() > 1) {
                        activity.reportUser(MainActivity.channel, MainActivity.talkerId, talkerShortId, talkerName);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.NOBODY_IS_TALKING), Toast.LENGTH_SHORT).show();
                    }
                }
			    break;
		    // Plays the click sound and opens the start drawer; a layout without one throws
		    // IllegalArgumentException.
		    case 10:
                MainActivity.playSound(0);
                DrawerLayout drawerLayout = activity.drawerLayout;
                View drawerView = drawerLayout.findDrawerWithGravity(GravityCompat.START);
                if (drawerView == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(GravityCompat.START));
                }
                drawerLayout.openDrawer(drawerView);
		        break;
		    // Mutes the current talkerId, passing the shown short id and name, both trimmed.
		    case 11:
                String muteUserId = activity.talkerShortId.getText().toString().trim();
                String muteUserName = activity.talkerName.getText().toString().trim();

                activity.muteUser(MainActivity.talkerId, muteUserId, muteUserName);
		        break;
		    // Ignored while transmitting. A running scan is stopped first. The room dialog then
		    // opens only on a public channel; on a private one a toast says to leave first.
		    case 12:
                if (MainActivity.transmitting) {
                    return;
                }
                    if (activity.scanButton.isChecked()){
                        activity.stopScan();
                    }
                    MainActivity.playSound(0);
			        if (MainActivity.channel > MainActivity.freeChannelLimit) {
				        Toast.makeText(activity, activity.getString(R.string.MUST_LEAVE_PRIVATE_FIRST), Toast.LENGTH_LONG).show();
			        } else {
				        activity.showRoomDialog();
			        }
		        break;
		    // Declines the pending invitation. The dialog and its timer stop, the result listener
		    // is removed, and a private-channel request with false goes to the pending users,
		    // matching the invitation timeout in ActivityCountdownTimer.
		    case 13:
			    activity.mainDialog.dismiss();

			    if(activity.invitationTimer != null)
				    activity.invitationTimer.cancel();

		        try {
			        WalkieTalkieService.socket.off("receive-invitation-result");
		            WalkieTalkieService.requestPrivateChannel(activity.pendingUsersJson, false);

		        }catch (Exception ignored) {
		        }
		        break;

	        // Golden room information dialog. OK goes to DialogClickListener 9 and cancel goes to
	        // CancelListener 18.
	        case 14:
		        new AlertDialog.Builder(activity)
				        .setTitle(activity.getString(R.string.GOLDEN_ROOM))
				        .setMessage(activity.getString(R.string.GOLDEN_ROOM_DESCRIPTION))
				        .setPositiveButton(activity.getString(R.string.OK), new DialogClickListener(9, this))
				        .setOnCancelListener(new CancelListener(18))
				        .show();
		        break;

		    case 15:
			    activity.handleBackPress();
			    break;

		    // The privacy policy was refused. "MEM8" is reset to 0 and the service is stopped,
		    // then a non-cancelable dialog is shown whose OK uses CloseClickListener 25.
		    default:
			    SharedPreferences.Editor editor = AppPreferences.getInstance(activity).prefs.edit();
			    editor.putInt("MEM8", 0);
			    editor.commit();

			    activity.stopWalkieService();

                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.PRIVACY_POLICY))
                        .setMessage(activity.getString(R.string.PRIVACY_POLICY_DENY_ERROR))
                        .setPositiveButton(activity.getString(R.string.OK), new CloseClickListener(25))
                        .setCancelable(false)
                        .show();
                break;
		}
    }
}
