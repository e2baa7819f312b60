/*
 * Answers the leave-private-channel question raised when power is switched off. Kind 0 re-checks
 * the power switch, which fires the power listener again with the switch on. Any other kind
 * returns to channel 1, refreshes the display and powers off.
 */
package app.callback;

import android.content.DialogInterface;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class PrivateChannelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ToggleSwitchListener owner;

    public PrivateChannelDialogListener(ToggleSwitchListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(kind){
            case 0:
                owner.activity.powerButton.setChecked(true);
                break;

            default:
                MainActivity.channel = 1;
                owner.activity.updateChannelDisplay();
                owner.activity.turnOffPower();
                break;
        }

    }

}
