/*
 * Handles the buttons of a picker dialog for the main activity. Kinds 0 to 2 set the static
 * voiceEffect; 1 and 2 apply only when adsRemoved is true, and otherwise post AppDialogRunnable
 * code 4 and leave the picker open. Kinds 3 and 4 switch scope to GLOBAL or LOCAL with the key
 * code off and reconnect the service socket while power is on. Any other kind opens the key code
 * entry dialog.
 */
package app.callback;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.Objects;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import app.prefs.AppPreferences;

public final class ModeOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final Dialog dialog;
    public ModeOptionClickListener(MainActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(final View view) {
        switch (kind){
            case 0:{
                MainActivity.voiceEffect=0;
                dialog.dismiss();
                // White text marks no effect; effects 1 and 2 colour the button red with rgb(248,
                // 6, 46).
                activity.voiceChangeButton.setTextColor(Color.WHITE);
                break;
            }
            case 1:{
                if (MainActivity.adsRemoved){
                    MainActivity.voiceEffect=1;
                    dialog.dismiss();
                    activity.voiceChangeButton.setTextColor(Color.rgb(248, 6, 46));
                }else{
                    // Without adsRemoved, voiceEffect stays as it was and the picker is not
                    // dismissed; only the runnable with code 4 is queued on the UI thread.
                    activity.runOnUiThread(new AppDialogRunnable(activity,4));
                }
                break;
            }
            case 2:{
                if (MainActivity.adsRemoved){
                    MainActivity.voiceEffect=2;
                    dialog.dismiss();
                    activity.voiceChangeButton.setTextColor(Color.rgb(248, 6, 46));
                }else{
                    activity.runOnUiThread(new AppDialogRunnable(activity,4));
                }
                break;
            }
            case 3:{
                dialog.dismiss();
                final MainActivity a = activity;
                AppPreferences.getInstance(a).setScope("GLOBAL");
                AppPreferences.getInstance(a).setKeyCodeEnabled(false);
                a.updateModeDisplay();
                // Reconnects only while powered on. The channel resets to 0 first, and failures in
                // disconnect or connect are swallowed, so the new scope stays saved.
                if (MainActivity.powerOn){
                    try{
                        MainActivity.channel=0;
                        a.walkieService.disconnectSocket();
                        a.walkieService.connectSocket();
                    }catch (Exception f){}
                }
                break;
            }
            case 4:{
                dialog.dismiss();
                final MainActivity a = activity;
                AppPreferences.getInstance(a).setScope("LOCAL");
                AppPreferences.getInstance(a).setKeyCodeEnabled(false);
                a.updateModeDisplay();
                // Same reconnect sequence as the global option, applied after storing LOCAL scope.
                if (MainActivity.powerOn){
                    try{
                        MainActivity.channel=0;
                        a.walkieService.disconnectSocket();
                        a.walkieService.connectSocket();
                    }catch (Exception f){}
                }
                break;
            }
            default:{
                dialog.dismiss();
                final MainActivity a = activity;
                // This local dialog shadows the field; the picker dialog was already dismissed
                // above.
                final Dialog dialog = new Dialog(a);
                View keyCodeView=a.getLayoutInflater().inflate(R.layout.activity_key_code,null);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(keyCodeView);
                dialog.setTitle("");
                dialog.setCancelable(true);
                // The transparent window background leaves only the inflated layout visible;
                // requireNonNull throws if the dialog has no window.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                Button activate=keyCodeView.findViewById(R.id.code_activate_btn);
                EditText codeText=keyCodeView.findViewById(R.id.code_un);
                // setMaxEms limits the field's width in ems, not its character count; the
                // 20-character rule is enforced by InputDialogClickListener.
                codeText.setMaxEms(20);
                // Prefills the last key code saved under MEM5, or empty text if none was stored.
                String code = AppPreferences.getInstance(a).prefs.getString("MEM5","");
                codeText.setText(code);
                // Kind 2 routes to the key code branch of InputDialogClickListener, which expects
                // a MainActivity target.
                activate.setOnClickListener(new InputDialogClickListener(a,codeText,dialog,2));
            }
        }
    }
}
