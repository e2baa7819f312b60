/*
 * Handles dialog button clicks, with kind choosing the action and target holding the object that
 * action needs. Kinds 1 through 5 and 7 all open the purchase dialog of an AppDialogRunnable's
 * activity. Kind 6 shows or requests a reward ad, 9 switches the plan once ads are removed, and 10
 * launches the subscription purchase for a chosen plan. Kind 8 resets the channel, 11 records the
 * clicked index, 12 continues a pending action and 0 finishes the splash screen. Any other kind,
 * including the 13 fixed by the second constructor, opens a fixed web URI.
 */
package app.tasks;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import app.callback.ActivityActionRunnable;
import app.callback.AdRewardListener;
import app.callback.AppDialogRunnable;
import app.callback.MainButtonClickListener;

import com.google.android.gms.internal.ads.AdDebugOverlay;
import com.google.android.gms.internal.ads.AdUtils;
import com.google.android.gms.internal.ads.AdsRuntime;
import com.google.android.gms.internal.ads.PendingDialogAction;
import com.google.android.gms.internal.ads.ov;

import app.prefs.AppPreferences;

import java.util.concurrent.atomic.AtomicInteger;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

public final class DialogClickListener implements DialogInterface.OnClickListener {
        /**
         * Each value from 0 to 12 has its own branch in onClick, and any other value falls to the
         * default branch.
         */
        public final int kind;
        public final Object target;

        public DialogClickListener(int kind, Object target) {
            this.kind = kind;
            this.target = target;
        }

         /**
          * Only the context is kept, because the default branch needs a Context to open the URI.
          * Kind is fixed at 13 so that branch is taken.
          */
         public DialogClickListener(AdDebugOverlay ad, Context context) {
             kind = 13;
             target = context;
         }

        /**
         * The which argument is read only by kind 11. Every other kind ignores which button or
         * item was clicked.
         */
        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            switch (kind) {
                case 12:
                    ((PendingDialogAction)target).proceed();
                    break;
                case 11:
                    ((AtomicInteger)target).set(which);
                    break;
                case 10:
                    // The plan comes from the runnable's value field, set when the prompt was
                    // built, not from the clicked index.
                    ActivityActionRunnable planPrompt = (ActivityActionRunnable)target;
                    // Plan values 1, 2 and 3 each launch a different subscription product.
                    // Any other value does nothing.
                    int plan = planPrompt.value;
                    if (plan == 1) {
                        planPrompt.activity.launchPurchase("server_walkie_talkie_subscription");
                        break;
                    }
                    if (plan == 2) {
                        planPrompt.activity.launchPurchase("server_walkie_talkie_subscription6");
                        break;
                    }
                    if (plan == 3) {
                        planPrompt.activity.launchPurchase("server_walkie_talkie_subscription12");
                        break;
                    }
                    break;
                case 9:
                    {
                    // The dialog closes only on the ads-removed path. The other path leaves it to
                    // the system and posts a new dialog runnable.
                    MainButtonClickListener mainButtonClickListener = (MainButtonClickListener)target;
                    MainActivity buttonActivity = mainButtonClickListener.activity;
                    // With ads removed, the dialog closes and the plan becomes GOLDEN with premium
                    // off. If powered on, the mode resets to 0 and socket listeners are cleared
                    // before reconnecting, and any failure there is ignored. Otherwise
                    // AppDialogRunnable kind 2 runs on the UI thread.
                    if (MainActivity.adsRemoved) {
                        dialogInterface.dismiss();
                        AppPreferences.getInstance(buttonActivity).setScope("GOLDEN");
                        AppPreferences.getInstance(buttonActivity).setKeyCodeEnabled(false);
                        buttonActivity.updateModeDisplay();
                        if (MainActivity.powerOn) {
                            try {
                                MainActivity.channel = 0;
                                buttonActivity.walkieService.disconnectSocket();
                                buttonActivity.walkieService.connectSocket();
                            } catch (Exception ignored) {
                            }
                        }
                        break;
                    }
                    buttonActivity.runOnUiThread(new AppDialogRunnable(buttonActivity, 2));
                    break;
                    }
                case 8:
                    {
                    final MainActivity mainActivity = (MainActivity) target;
                    mainActivity.getClass();
                    // Sound 0 plays and the service flag is cleared before the switch to channel
                    // 1, and the display is refreshed after channel changes.
                    MainActivity.playSound(0);
                    try {
                        WalkieTalkieService.flag = false;
                    } catch (Exception ignored) {
                    }
                    MainActivity.channel = 1;
                    mainActivity.updateChannelDisplay();
                    // With the private channel setting off, both the camera toggle and the saved
                    // camera preference are turned off. With it on, both are left unchanged.
                    if (!AppPreferences.getInstance(mainActivity).isPrivateChannel()) {
                        mainActivity.cameraButton.setChecked(false);
                        AppPreferences.getInstance(mainActivity).setCameraOn(false);
                        break;
                    }
                    break;
                    }
                case 7:
                    ((AppDialogRunnable)target).activity.showPurchaseDialog();
                    break;
                case 6:
                    {
                    MainActivity activity = ((AppDialogRunnable)target).activity;
                    ov rewardAd = activity.rewardAd;
                    // With a reward ad present, AdEventAdapter kind 2 is attached to it. Without
                    // one, a new ad is requested and a long Toast is shown.
                    if (rewardAd != null) {
                        rewardAd.b(activity, new AdRewardListener(activity));
                        activity.rewardAd.c.y = new AdEventAdapter(2, activity);
                        break;
                    }
                    activity.loadRewardAd();
                    Toast.makeText(activity, activity.getString(R.string.NO_AD_AVAILABLE), Toast.LENGTH_LONG).show();
                    break;
                    }
                case 5:
                    ((AppDialogRunnable)target).activity.showPurchaseDialog();
                    break;
                case 4:
                    ((AppDialogRunnable)target).activity.showPurchaseDialog();
                    break;
                case 3:
                    ((AppDialogRunnable)target).activity.showPurchaseDialog();
                    break;
                case 2:
                    ((AppDialogRunnable)target).activity.showPurchaseDialog();
                    break;
                case 1:
                    ((AppDialogRunnable)target).activity.showPurchaseDialog();
                    break;
                case 0:
                    ((SplashActivity)target).finish();
                    break;
                default:
                    {
                    // This branch serves kind 13 and any unlisted kind. The target is used as the
                    // Context for opening the URI, so it must be one.
                    AdUtils utils = AdsRuntime.instance.utils;
                    AdUtils.openUri((Context)target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                    }
            }
        }
    }
