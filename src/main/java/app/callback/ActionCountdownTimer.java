/*
 * A countdown timer whose finish action is picked by kind. Kind 0 resets the push-to-talk state.
 * Kind 1 sets the channel to 1 in both the service and the activity and saves it through each. Any
 * other kind hides the user video view. Ticks do nothing for any kind.
 */
package app.callback;

import android.os.CountDownTimer;
import android.view.View;

import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

public final class ActionCountdownTimer extends CountDownTimer {
    public final int kind;

    public ActionCountdownTimer(int kind, long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
        this.kind = kind;
    }


    @Override
    public final void onFinish() {
        switch(kind){
            case 0:
                MainActivity.resetPttState();
                break;

            case 1:
                try {
                    WalkieTalkieService.channel = 1;
                    AppPreferences.getInstance(WalkieTalkieService.instance).saveChannel(WalkieTalkieService.channel);
                }catch (Exception ignored) {
                }
                // Runs even when saving through the service failed. The zero check below maps
                // channel 0 to 1 before it is saved and shown. An exception anywhere in this block
                // is ignored and skips the remaining steps.
                try {
                    MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
                    int channel = WalkieTalkieService.channel;
                    MainActivity.channel = channel;
                    if (channel == 0) {
                        MainActivity.channel = 1;
                    }
                    AppPreferences.getInstance(mainActivity).saveChannel(MainActivity.channel);
                    mainActivity.updateChannelDisplay();
                }catch (Exception ignored) {
                }
                break;

            default:
                MainActivity.userVideoView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch(kind){
            case 0:
            case 1:
            case 2:
                break;

            default:
                break;
        }
    }
}
