/*
 * Builds and shows one dialog per run, chosen by the kind stored at construction; it runs on the
 * UI thread because it is posted through runOnUiThread. Most kinds show an AlertDialog with an
 * upgrade or coin action and a Return button. The action goes to DialogClickListener, or to the
 * purchase or message listener, each holding this runnable. Kind 0 only hides the activity's
 * progress dialog, and kind 9 inflates a full subscription layout. Every button and cancel
 * listener gets its own kind number, so no two dialogs share one.
 */
package app.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.Objects;

import app.tasks.CloseClickListener;
import app.tasks.DialogClickListener;
import app.tasks.PopupGoListener;
import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Shows one of the app's dialogs, picked by kind, and is posted through runOnUiThread. Any kind
 * outside 0 to 11, including negative values, falls to the default upgrade dialog.
 */
public final class AppDialogRunnable implements Runnable {
    /**
     * Fixed at construction, so posting the same instance again shows the same dialog.
     */
    public final int kind;
    /**
     * PurchaseDialogClickListener and MessageDialogClickListener reach the activity through their
     * owner field, which holds this runnable.
     */
    public final MainActivity activity;
    /**
     * Only stores the two values and does no view work, so the runnable can be built on any thread
     * and shown later by run().
     */
    public AppDialogRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void run() {
        // Every branch first checks isFinishing and isDestroyed. Showing or dismissing a dialog on
        // a finished activity makes the window manager throw, so the request is dropped silently
        // instead.
        switch (kind){
            // Kind 0 is the only branch that hides a dialog instead of showing one.
            case 0:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    // Any failure while dismissing, including a null progressDialog, is swallowed.
                    // This case does nothing else.
                    try{
                        // Checking isShowing first skips dismiss when the dialog is already
                        // hidden, so running kind 0 twice does no harm.
                        if (activity.progressDialog.isShowing()){
                            activity.progressDialog.dismiss();
                        }
                    }catch (Exception f){}
                }
                // Every case ends in break, so control never falls into the next kind's dialog.
                break;
            }
            // Kind 1 reports a missing internet connection. Its only button is OK, which closes
            // through CloseClickListener.
            case 1:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    // A cancel by back press goes to the cancel listener, not to a button
                    // listener.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.INTERNET_CONNECTION))
                            .setMessage(activity.getString(R.string.NO_INTERNET_ERROR))
                            .setNeutralButton(activity.getString(R.string.OK),new CloseClickListener(10))
                            .setOnCancelListener(new CancelListener(7))
                            .show();
                }
                break;
            }
            // Kind 2 is the golden-room demo prompt. Unlike kinds 3 to 6, its upgrade action is on
            // the positive button, using DialogClickListener kind 1.
            case 2:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.UPGRADE))
                            .setMessage(activity.getString(R.string.GOLDEN_ROOM_DEMO_MESSAGE))
                            .setPositiveButton(activity.getString(R.string.UPGRADE),new DialogClickListener(1,this))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(11))
                            .setOnCancelListener(new CancelListener(8))
                            .show();
                }
                break;
            }
            // Kinds 3 to 6 share one layout: a neutral upgrade button with DialogClickListener 2
            // to 5, a negative Return with CloseClickListener 12 to 15, and CancelListener 9 to
            // 12, in order. Example: kind 4, the voice demo, pairs DialogClickListener 3 with
            // CloseClickListener 13 and CancelListener 10.
            case 3:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.UPGRADE))
                            .setMessage(activity.getString(R.string.LOCK_DEMO_MESSAGE))
                            .setNeutralButton(activity.getString(R.string.UPGRADE),new DialogClickListener(2,this))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(12))
                            .setOnCancelListener(new CancelListener(9))
                            .show();
                }
                break;
            }
            // Voice demo prompt, the second of the kinds 3 to 6.
            case 4:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.UPGRADE))
                            .setMessage(activity.getString(R.string.VOICE_DEMO_MESSAGE))
                            .setNeutralButton(activity.getString(R.string.UPGRADE),new DialogClickListener(3,this))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(13))
                            .setOnCancelListener(new CancelListener(10))
                            .show();
                }
                break;
            }
            // Mute demo prompt, the last of the kinds 3 to 6.
            case 5: {
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.UPGRADE))
                            .setMessage(activity.getString(R.string.MUTE_DEMO_MESSAGE))
                            .setNeutralButton(activity.getString(R.string.UPGRADE),new DialogClickListener(4,this))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(14))
                            .setOnCancelListener(new CancelListener(11))
                            .show();
                }
                break;
            }
            // Channel-full demo prompt. It continues the same numbering: DialogClickListener 5,
            // CloseClickListener 15, CancelListener 12.
            case 6:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.UPGRADE))
                            .setMessage(activity.getString(R.string.CHANNEL_FULL_DEMO_MESSAGE))
                            .setNeutralButton(activity.getString(R.string.UPGRADE),new DialogClickListener(5,this))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(15))
                            .setOnCancelListener(new CancelListener(12))
                            .show();
                }
                break;
            }
            // Kind 7 is the private-channel demo prompt. The purchase listener gets 1 on the
            // upgrade button and 0 on the earn-coin button, telling the two actions apart.
            case 7:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    // This dialog has three buttons. Neutral opens the purchase flow, positive
                    // opens the earn coin dialog of kind 10, and negative closes.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.UPGRADE))
                            .setMessage(activity.getString(R.string.PRIVATE_DEMO_MESSAGE))
                            .setNeutralButton(activity.getString(R.string.UPGRADE),new PurchaseDialogClickListener(this,1))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(16))
                            .setPositiveButton(activity.getString(R.string.EARN_COIN),new PurchaseDialogClickListener(this,0))
                            .setOnCancelListener(new CancelListener(13))
                            .show();
                }
                break;
            }
            // Kind 8 is the messaging demo prompt, numbered like kind 7: listener argument 1 for
            // upgrade and 0 for earn coin.
            case 8:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    // Same layout as kind 7, using the message listener, which behaves the same
                    // way as the purchase listener.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.UPGRADE))
                            .setMessage(activity.getString(R.string.MESSAGE_DEMO_MESSAGE))
                            .setNeutralButton(activity.getString(R.string.UPGRADE),new MessageDialogClickListener(this,1))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(17))
                            .setPositiveButton(activity.getString(R.string.EARN_COIN),new MessageDialogClickListener(this,0))
                            .setOnCancelListener(new CancelListener(14))
                            .show();
                }
                break;
            }
            // Kind 9 is the only kind that uses its layout's own buttons rather than dialog
            // buttons, so each listener is attached to a view.
            case 9:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    // A plain Dialog is used here instead of AlertDialog.Builder, so the
                    // subscription layout fills the window.
                    final Dialog dialog = new Dialog(activity);
                    // Inflating with a null parent drops the root's layout params until
                    // setContentView attaches the view to the dialog.
                    View view=activity.getLayoutInflater().inflate(R.layout.activity_subscription_encourage,null);
                    // This must come before setContentView, because requesting a window feature
                    // after the content is set throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(view);
                    // Clears any title text; the title bar itself is already removed by
                    // FEATURE_NO_TITLE.
                    dialog.setTitle("");
                    // Back press can close this dialog. Unlike the AlertDialog kinds, no cancel
                    // listener is set, so nothing else runs then.
                    dialog.setCancelable(true);
                    // The transparent background lets only the layout's own background show.
                    // requireNonNull throws at once if the dialog has no window.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    // The buttons are looked up on the inflated view, so this works the same
                    // before or after show.
                    Button buyButton = view.findViewById(R.id.Subscription_Encourage_Buy_Button);
                    Button returnButton = view.findViewById(R.id.Subscription_Encourage_Return_Button);
                    // Buy passes this runnable and the dialog to PopupGoListener. Return only
                    // dismisses.
                    buyButton.setOnClickListener(new PopupGoListener(this,dialog,2));
                    returnButton.setOnClickListener(new DismissClickListener(dialog,5));
                }
                break;
            }
            // Kind 10 is the earn-coin dialog. Its only action is DialogClickListener kind 6;
            // Return uses CloseClickListener 18.
            case 10:{
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.EARN_COIN))
                            .setMessage(activity.getString(R.string.EARN_COIN_MESSAGE))
                            .setNeutralButton(activity.getString(R.string.EARN_COIN),new DialogClickListener(6,this))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(18))
                            .setOnCancelListener(new CancelListener(15))
                            .show();
                }
                break;
            }
            // Kind 11 numbers its listeners 19 and 16.
            case 11: {
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    // The user is already subscribed, so there is only a Return button and no
                    // upgrade action.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.UPGRADE))
                            .setMessage(activity.getString(R.string.ALREADY_SUBSCRIBER_MESSAGE))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(19))
                            .setOnCancelListener(new CancelListener(16))
                            .show();
                }
                break;
            }
            // Generic upgrade prompt, reached by kind 12 and above and by negative kinds.
            default:{
                // The BUY button goes to DialogClickListener kind 7, the last of the 1 to 7 run
                // used by the dialogs above.
                if (!activity.isFinishing()&&!activity.isDestroyed()){
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.UPGRADE))
                            .setMessage(activity.getString(R.string.UPGRADE_MESSAGE))
                            .setNeutralButton(activity.getString(R.string.BUY),new DialogClickListener(7,this))
                            .setNegativeButton(activity.getString(R.string.RETURN),new CloseClickListener(20))
                            .setOnCancelListener(new CancelListener(17))
                            .show();
                }
            }
        }
    }
}
