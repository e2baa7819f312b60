/*
 * Countdown timers owned by MainActivity, where kind selects what happens at the end. The kinds
 * are a user-list timeout, one channel-scan step, a talk reset, a one-second push-to-talk counter,
 * an invitation timeout and, for any other kind, a usage-minute counter. The scan, talk-counter
 * and usage kinds call start on a timer field of the activity, so a timer stored there repeats
 * until its own condition stops it. Only kind 4 acts on ticks. The two constructors differ only in
 * duration.
 */
package app.callback;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import app.dispatch.TaskRunnable;
import app.prefs.AppPreferences;
import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

public final class ActivityCountdownTimer extends CountDownTimer {
    public final int kind;
    public final MainActivity activity;

    public ActivityCountdownTimer(MainActivity activity, int kind, boolean flag) {
        super(60000L,1000L);
        this.kind = kind;
        this.activity = activity;
    }



    @Override
    public final void onFinish() {
        switch(kind){
            // The user-list request timed out, so the list UI is stopped and a connection error
            // toast is shown.
            case 0:
                MainActivity mainactivity = activity;
                mainactivity.stopUsersList();
                Toast.makeText(mainactivity, mainactivity.getString(R.string.CONNECTION_ERROR), Toast.LENGTH_SHORT).show();
                break;

            // Scan step, taken only while the scan switch is on. The channel moves up one and
            // wraps past maxChannel to 1, so channel 10 of 10 becomes 1. Then scanTimer is
            // restarted for the next step.
            case 1:
                mainactivity = activity;
                if (mainactivity.scanButton.isChecked()) {
                    MainActivity.playSound(5);
                    MainActivity.channel += 1;
                    if (MainActivity.channel > MainActivity.maxChannel) {
                        MainActivity.channel = 1;
                    }
                    if (mainactivity.scanTimer != null) {
                        mainactivity.scanTimer.start();
                    }
                    mainactivity.updateChannelDisplay();
                    MainActivity.channelScanned = true;
                }
                break;



            case 2:
                mainactivity = activity;
                if (mainactivity.talkTimer != null)
                    mainactivity.talkTimer.cancel();
                mainactivity.talkSeconds = 0;
                mainactivity.talkStarted = false;
                break;

            // Counts talk seconds up to pttTimeoutSecs. The TX countdown and the timeout apply
            // only on public channels, meaning the channel is at most freeChannelLimit and not
            // private. With a limit of 30 and talkSeconds at 12 after the increment, the display
            // reads "TX: 18".
            case 3:
                mainactivity = activity;
                mainactivity.talkSeconds += 1;
                if(mainactivity.talkSeconds < MainActivity.pttTimeoutSecs)
                {
                    mainactivity.talkTimer.start();
                    if(MainActivity.channel > MainActivity.freeChannelLimit)
                        break;
                    if (AppPreferences.getInstance(mainactivity).isPrivateChannel())
                        break;
                    if(MainActivity.transmitting) {
                        MainActivity.pttTimeoutDisplay.setText("TX: " + (MainActivity.pttTimeoutSecs - mainactivity.talkSeconds));
                    } else {
                        MainActivity.pttTimeoutDisplay.setText("");
                    }
                } else {
                    // At the limit the count resets. On a public channel "MEM16" is then stored as
                    // true and push-to-talk is stopped.
                    MainActivity.pttTimeoutDisplay.setText("");
                    mainactivity.talkSeconds = 0;
                    if(MainActivity.channel > MainActivity.freeChannelLimit)
                        break;
                    if (AppPreferences.getInstance(mainactivity).isPrivateChannel())
                        break;

                    try{
                        MainActivity.activity.runOnUiThread(new ViewRevealRunnable(4));
                    }catch (Exception ignored) {
                    }
                    final SharedPreferences.Editor editor = AppPreferences.getInstance(mainactivity).prefs.edit();
                    editor.putBoolean("MEM16", true);
                    editor.commit();
                    mainactivity.stopPtt();
                }
                break;


            // The invitation expired. The dialog closes, the result listener is removed, and the
            // pending users are sent a private-channel request with false.
            case 4:
                mainactivity = activity;
                mainactivity.mainDialog.dismiss();

                if(mainactivity.invitationTimer != null)
                    mainactivity.invitationTimer.cancel();

                try {
                    WalkieTalkieService.socket.off("receive-invitation-result");
                    WalkieTalkieService.requestPrivateChannel(mainactivity.pendingUsersJson, false);
                }catch (Exception ignored) {
                }
                break;

            // Usage minutes are kept in "MEM18" and the prompt count in "MEM19". The timer
            // restarts only while minutes stay at or below 300. For example, 300 stored becomes
            // 301, so there is no restart; with fewer than 2 prompts so far, the prompt count is
            // raised and TaskRunnable 11 runs with this timer.
            default:
                mainactivity = activity;
                int minutesUsed = AppPreferences.getInstance(mainactivity).prefs.getInt("MEM18", 0);
                int ratePrompts = AppPreferences.getInstance(mainactivity).prefs.getInt("MEM19", 0);
                minutesUsed += 1;
                if(minutesUsed <= 300) {
                    if (mainactivity.usageTimer != null) {
                        mainactivity.usageTimer.start();
                    }
                }
                final SharedPreferences.Editor editor = AppPreferences.getInstance(mainactivity).prefs.edit();
                editor.putInt("MEM18", minutesUsed);
                editor.commit();

                if(ratePrompts < 2 && minutesUsed > 300){
                    ratePrompts += 1;
                    final SharedPreferences.Editor editor2 = AppPreferences.getInstance(mainactivity).prefs.edit();
                    editor2.putInt("MEM19", ratePrompts);
                    editor2.commit();
                    mainactivity.runOnUiThread(new TaskRunnable(11, this));
                }
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch(kind){
            case 0:
            case 1:
            case 2:
            case 3:
                break;

            case 4:
                // Shows the whole seconds left, so 4999 ms displays as "4".
                activity.invitationCountdownText.setText("" + millisUntilFinished/1000);
                break;

            default:
                break;
        }
    }

    /**
     * Duration by kind: 1 is 400 ms, 2 is 4000 ms, 3 is 1000 ms and anything else is 5000 ms, each
     * ticking every second. The other constructor fixes the duration at 60 s.
     */
    public ActivityCountdownTimer(MainActivity activity, int kind) {
        super(kind == 1 ? 400L : kind == 2? 4000L : kind == 3 ? 1000L : 5000L,1000L);
        this.kind = kind;
        this.activity = activity;
    }

}
