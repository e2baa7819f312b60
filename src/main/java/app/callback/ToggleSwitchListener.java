/*
 * Reacts to the four main switches, chosen by kind: 0 is power, 1 is scan, 2 is camera and any
 * other kind is the privacy lock. Scan, camera and lock need power on and no transmission;
 * otherwise the switch is reverted or the scan stopped. Several branches call setChecked on the
 * switch being handled. Because CompoundButton runs this listener again when the state actually
 * changes, those calls re-enter the same case with the new state.
 */
package app.callback;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prefs.AppPreferences;
import app.tasks.CloseClickListener;
import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

public final class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MainActivity activity;

    public ToggleSwitchListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(kind){
            case 0:
                // Reads the power switch itself, not isChecked. Without a network the switch reverts
                // and AppDialogRunnable kind 1 runs. Otherwise the power state is stored under
                // "MEM1" before the socket connects. Connect errors are ignored, so the switch
                // stays on.
                if (activity.powerButton.isChecked()) {
                    if (!activity.isNetworkConnected()) {
                        // Unchecking fires this listener again, which takes the off branch below:
                        // turnOffPower, or the leave dialog on a private channel.
                        activity.powerButton.setChecked(false);
                        activity.runOnUiThread(new AppDialogRunnable(activity, 1));
                    } else {
                        MainActivity.powerOn = true;
                        SharedPreferences.Editor editor = AppPreferences.getInstance(activity).prefs.edit();
                        editor.putBoolean("MEM1", MainActivity.powerOn);
                        editor.commit();
                        activity.updatePowerState();
                        MainActivity.playSound(1);

                        try{
                            activity.walkieService.connectSocket();
                        }catch (Exception ignored) {}
                    }
                } else {
                    // Switching off on a private channel asks first and stops here. The dialog is
                    // made non-cancelable after show. Its answers go to
                    // PrivateChannelDialogListener: cancel turns power back on, and leave resets
                    // to channel 1 and powers off.
                    if(MainActivity.channel > MainActivity.freeChannelLimit) {
                        new AlertDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.PRIVATE_CHANNEL))
                                .setMessage(activity.getString(R.string.LEAVE_PRIVATE_CHANNEL_QUESTION))
                                .setPositiveButton(activity.getString(R.string.LEAVE), new PrivateChannelDialogListener(this, 1))
                                .setNegativeButton(activity.getString(R.string.CANCEL), new PrivateChannelDialogListener(this, 0))
                                .show()
                                .setCancelable(false);
                        break;
                    }
                    activity.turnOffPower();
                }
                break;

            // Runs on any change of the scan switch. Without power or while transmitting, the scan
            // is stopped. On a private channel the switch is turned off and leaving is offered.
            // Otherwise scanTimer is cancelled and started afresh, so the next step waits a full
            // period.
            case 1:
                if (!MainActivity.powerOn || MainActivity.transmitting) {
                    activity.stopScan();
                } else {
                    if (MainActivity.channel > MainActivity.freeChannelLimit) {
                        activity.scanButton.setChecked(false);
                        activity.confirmLeavePrivate();
                    } else if (activity.scanTimer != null) {
                        activity.scanTimer.cancel();
                        activity.scanTimer.start();
                    }
                }

                break;

            // The camera works only on a private channel. Without power or while transmitting, the
            // switch is reverted. On a public channel (at most freeChannelLimit and not private)
            // it is reverted, stored as off and an explanation is shown.
            case 2:
                if (!MainActivity.powerOn || MainActivity.transmitting) {
                    activity.cameraButton.setChecked(false);
                } else if (MainActivity.channel <= MainActivity.freeChannelLimit && !AppPreferences.getInstance(activity).isPrivateChannel()) {
                    activity.cameraButton.setChecked(false);
                    AppPreferences.getInstance(activity).setCameraOn(false);
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.CAMERA))
                            .setMessage(activity.getString(R.string.CAMERA_WORKS_IN_PRIVATE_ONLY))
                            .setNeutralButton(activity.getString(R.string.OK), new CloseClickListener(2))
                            .setOnCancelListener(new CancelListener(1))
                            .show();
                } else {
                    if (isChecked) {
                        // Without the camera permission it is requested; with it the camera starts
                        // directly.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 0 identifies this request in the permission result.
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
                        } else {
                            activity.showCameraDialog();
                        }
                    } else {
                        // Turning the camera off stops it through cameraController, hides the user
                        // video view and stores the camera as off before telling the user.
                        MainActivity.cameraController.a();
                        MainActivity.userVideoView.setVisibility(View.INVISIBLE);
                        AppPreferences.getInstance(activity).setCameraOn(false);
                        new AlertDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.CAMERA))
                                .setMessage(activity.getString(R.string.CAMERA_IS_OFF))
                                .setNeutralButton(activity.getString(R.string.OK), new CloseClickListener(1))
                                .setOnCancelListener(new CancelListener(0))
                                .show();
                    }
                    // The click sound plays for both on and off in the allowed case.
                    MainActivity.playSound(0);
                }
                break;

            default:
                // Without power or while transmitting, only the switch is reverted; the stored
                // lock setting is left as is.
                if (!MainActivity.powerOn || MainActivity.transmitting) {
                    activity.privacyLockButton.setChecked(false);
                } else {
                    // The privacy lock is honoured only when adsRemoved is set. Otherwise the
                    // switch and stored setting are reset and AppDialogRunnable kind 3 runs. After a
                    // change sendAppInfo is called, and its errors are ignored.
                    if (MainActivity.adsRemoved) {
                        // The chosen state is stored with setPrivacyLock before the confirming
                        // dialog appears.
                        if (isChecked) {
                            AppPreferences.getInstance(activity).setPrivacyLock(true);
                            new AlertDialog.Builder(activity)
                                    .setTitle(activity.getString(R.string.PRIVACY_LOCK))
                                    .setMessage(activity.getString(R.string.LOCK_IS_ON))
                                    .setNeutralButton(activity.getString(R.string.OK), new CloseClickListener(3))
                                    .setOnCancelListener(new CancelListener(2))
                                    .show();
                        } else {
                            AppPreferences.getInstance(activity).setPrivacyLock(false);
                            new AlertDialog.Builder(activity)
                                    .setTitle(activity.getString(R.string.PRIVACY_LOCK))
                                    .setMessage(activity.getString(R.string.LOCK_IS_OFF))
                                    .setNeutralButton(activity.getString(R.string.OK), new CloseClickListener(4))
                                    .setOnCancelListener(new CancelListener(3))
                                    .show();
                        }
                        MainActivity.playSound(0);
                        try {
                            WalkieTalkieService.sendAppInfo();
                        }catch (Exception ignored) {
                        }
                    } else {
                        // Reverting re-enters this case with the switch off, which takes this same
                        // branch. The second setChecked(false) changes nothing, so the re-entry
                        // stops there.
                        activity.privacyLockButton.setChecked(false);
                        AppPreferences.getInstance(activity).setPrivacyLock(false);
                        activity.runOnUiThread(new AppDialogRunnable(activity, 3));
                    }
                }
                break;
        }

    }

}
