/*
 * Validates text typed into a dialog and, when it is valid, applies it and closes the dialog;
 * invalid input shows a toast and leaves the dialog open for another try. The kind code picks the
 * input: 0 is a channel number, 1 is a report explanation, and any other value is a key code. The
 * target's runtime type must match the kind (MainButtonClickListener for 0, ReportUserListener for
 * 1, MainActivity otherwise), or the cast throws ClassCastException.
 */
package app.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;
import app.tasks.CloseClickListener;
import app.prefs.AppPreferences;

public final class InputDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final EditText input;
    public final Dialog dialog;
    public InputDialogClickListener(Object target, EditText input, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.input = input;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(final View view) {
        switch (kind){
            case 0:{
                if (TextUtils.isEmpty(input.getText())){
                    Toast.makeText(((MainButtonClickListener)target).activity, ((MainButtonClickListener)target).activity.getString(R.string.ENTER_CHANNEL_NUMBER),Toast.LENGTH_SHORT).show();
                }else if (Integer.parseInt(input.getText().toString())>MainActivity.maxChannel || Integer.parseInt(input.getText().toString())<1){
                    // Reached when the number lies outside 1..maxChannel; with maxChannel 100,
                    // entering 0 or 101 shows this toast with the allowed range.
                    Toast.makeText(((MainButtonClickListener)target).activity, ((MainButtonClickListener)target).activity.getString(R.string.CHANNEL_NUMBER_HAS_TO_BE) + "\n"
                            +((MainButtonClickListener)target).activity.getString(R.string.FROM) + " 1 " + ((MainButtonClickListener)target).activity.getString(R.string.TO) + " " + MainActivity.maxChannel,Toast.LENGTH_SHORT).show();
                }else{
                    // The channel is written to the shared static field and also saved through
                    // AppPreferences before the display refresh, the sound and the dismiss.
                    MainActivity.channel=Integer.parseInt(input.getText().toString());
                    AppPreferences.getInstance(((MainButtonClickListener)target).activity).saveChannel(MainActivity.channel);
                    ((MainButtonClickListener)target).activity.updateChannelDisplay();
                    MainActivity.playSound(0);
                    dialog.dismiss();
                }
                break;
            }
            case 1:{
                final String username = ((ReportUserListener)target).username;
                final MainActivity activity = ((ReportUserListener)target).activity;
                if (TextUtils.isEmpty(input.getText())){
                    Toast.makeText(activity,activity.getString(R.string.EXPLAIN_REASON_FOR_REPORT),Toast.LENGTH_SHORT).show();
                }else if (input.getText().length()>100){
                    // Explanations from 1 to 100 characters pass; length is checked before
                    // trimming, so leading and trailing spaces count toward the limit.
                    Toast.makeText(activity,activity.getString(R.string.LONG_EXPLANATION_ERROR),Toast.LENGTH_SHORT).show();
                }else{
                    try{
                        int index=((ReportUserListener)target).index;
                        String name = ((ReportUserListener)target).name;
                        String explanation =input.getText().toString().trim();
                        // The report is emitted only while the service is authenticated, with
                        // index, name, username and explanation in that order; otherwise nothing
                        // is sent, but the confirmation still appears.
                        if (WalkieTalkieService.authenticated){
                            WalkieTalkieService.socket.emit("users-report",index,name,username,explanation);
                        }
                    }catch (Exception f){}
                    // Runs whether or not the emit ran or threw, since any exception above is
                    // caught and dropped.
                    activity.inviteQueue.add(username);
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.REPORT))
                            .setIcon(R.drawable.police)
                            .setMessage(activity.getString(R.string.REPORT_IS_SENT))
                            .setPositiveButton(activity.getString(R.string.OK),new CloseClickListener(8))
                            .show();
                    dialog.dismiss();
                }
                break;
            }
            default:{
                final MainActivity activity = (MainActivity)target;
                if (TextUtils.isEmpty(input.getText())){
                    Toast.makeText(activity,activity.getString(R.string.ENTER_KEY_CODE),Toast.LENGTH_SHORT).show();
                }else if (input.getText().length()<20){
                    Toast.makeText(activity,activity.getString(R.string.SHORT_KEY_CODE_ERROR),Toast.LENGTH_SHORT).show();
                }else if (input.getText().length()>20){
                    Toast.makeText(activity,activity.getString(R.string.LONG_KEY_CODE_ERROR),Toast.LENGTH_SHORT).show();
                }else{
                    // Switches to global scope with the key code on, then stores the trimmed code
                    // under MEM5; commit writes synchronously before the mode display is
                    // refreshed.
                    AppPreferences.getInstance(activity).setScope("GLOBAL");
                    AppPreferences.getInstance(activity).setKeyCodeEnabled(true);
                    String keyCode = input.getText().toString().trim();
                    SharedPreferences.Editor editor=AppPreferences.getInstance(activity).prefs.edit();
                    editor.putString("MEM5",keyCode);
                    editor.commit();
                    activity.updateModeDisplay();
                    // Reconnect so the new key code takes effect
                    if (MainActivity.powerOn){
                        try{
                            // The channel resets to 0 before reconnecting; an exception from
                            // disconnect or connect is swallowed, and the saved preferences stay
                            // in place.
                            MainActivity.channel=0;
                            activity.walkieService.disconnectSocket();
                            activity.walkieService.connectSocket();
                        }catch (Exception f){}
                    }
                    // The confirmation is shown even when power is off and no reconnect ran.
                    new AlertDialog.Builder(activity)
                            .setTitle("Key Code")
                            .setIcon(R.drawable.key)
                            .setMessage(activity.getString(R.string.KEY_CODE_ACTIVATED_MESSAGE))
                            .setPositiveButton(activity.getString(R.string.OK),new CloseClickListener(22))
                            .show();
                    dialog.dismiss();
                }
            }
        }
    }
}
