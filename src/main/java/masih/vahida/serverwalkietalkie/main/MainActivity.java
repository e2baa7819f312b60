/*
 * Runs the main screen of a push-to-talk walkie-talkie backed by WalkieTalkieService. It holds the
 * radio controls and displays, keeps their state in AppPreferences and exposes much of it through
 * static fields that the service and the callback classes read and write, with
 * MainActivity.activity as their way back into the live screen. onCreate finds the views, restores
 * power, channel, coins and tutorial state, starts the service, the billing client and either ad
 * removal or the consent request, hands over a message or invite the service left pending, and
 * attaches the control listeners last. Later changes go through updatePowerState,
 * updateChannelDisplay, updateModeDisplay and stopPtt, which redraw the screen and, while powered
 * on, forward the change to the service. Server settings arrive through applySettings, and
 * subscriptions flow from subscriptionList and offerTokens into showPurchaseDialog and
 * launchPurchase.
 */
package masih.vahida.serverwalkietalkie.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import adapters.InvitedUsersAdapter;

import alerts.AlertClickListener;
import alerts.PrimaryViewState;
import alerts.SecondaryViewState;
import alerts.TertiaryViewState;

import audio.pushtotalk.PttAudioRecorder;

import app.callback.ActionClickListener;
import app.callback.ActionCountdownTimer;
import app.callback.ActivityCountdownTimer;
import app.callback.ActivityHolder;
import app.callback.ApiCompat;
import app.callback.AudioFocusListener;
import app.callback.BackgroundWorker;
import app.callback.BillingRefreshListener;
import app.callback.BillingUpdateHandler;
import app.callback.CancelListener;
import app.callback.ClickHandler;
import app.callback.AdRewardListener;
import app.callback.DialogRunnable;
import app.callback.AppDialogRunnable;
import app.callback.DismissClickListener;
import app.callback.EmptyAdCallback;
import app.callback.LoggingCallback;
import app.callback.LoopAnimationListener;
import app.callback.MainButtonClickListener;
import app.callback.MessageReceiveRunnable;
import app.callback.ModeOptionClickListener;
import app.callback.MuteUserListener;
import app.callback.ReportUserListener;
import app.callback.AdLoadCallback;
import app.callback.ServiceBinding;
import app.callback.SubscriptionQuery;
import app.callback.ToggleSwitchListener;
import app.callback.TouchHandler;
import app.callback.UiRunnable;
import app.callback.ViewRevealRunnable;
import app.callback.VolumeIconRunnable;

import camera.CameraController;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.ov;
import com.google.android.gms.internal.consent_sdk.ConsentInformationHolder;
import com.google.android.gms.internal.consent_sdk.ConsentSdkInstance;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import loaders.SoundLoader;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.extra.settings.SettingsActivity;
import masih.vahida.serverwalkietalkie.extra.settings.UserNameActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.prefs.AppPreferences;

import app.tasks.AdLoadListener;
import app.tasks.CloseClickListener;
import app.tasks.DialogClickListener;

/**
 * The radio screen itself, also acting as the drawer's item handler and as the billing acknowledge
 * listener. Most click and touch handling sits in small listener classes built in onCreate with
 * this activity and a case number.
 */
public class MainActivity extends AppCompatActivity implements ActivityHolder, NavigationView.OnNavigationItemSelectedListener, AcknowledgePurchaseResponseListener {
    /**
     * Carries the left_right animation started in onCreate, which LoopAnimationListener keeps
     * restarting.
     */
    public static View adIconShine;
    /**
     * The alert banners below are found in onCreate, and each is also stored in a
     * PrimaryViewState, SecondaryViewState or TertiaryViewState holder with its own
     * AlertClickListener case; updateAlertMessages sets their texts.
     */
    public static TextView networkAlert;
    public static TextView channelFullAlert;
    public static TextView recorderErrorAlert;
    public static TextView pttHoldAlert;
    public static TextView pttBusyAlert;
    public static TextView warningAlert;
    public static TextView networkBusyAlert;
    public static ImageView userVideoView;
    /**
     * stopPtt sets this to false; onStop calls stopPtt only while it is true, so leaving the
     * screen mid-transmission ends the transmission.
     */
    public static boolean pttPressed;
    public static boolean keepScreenOn;
    /**
     * True from onStart and onResume until onStop or onDestroy sets it to false.
     */
    public static boolean visible;
    /**
     * Restored from AppPreferences.isPowerOn in onCreate and written as MEM1 by turnOffPower.
     * While it is false, updateChannelDisplay and removeAds skip their calls into the service and
     * onDestroy stops the service.
     */
    public static boolean powerOn;
    /**
     * resetPttState clears this flag and then posts ViewRevealRunnable case 5, so a pending flag
     * leads to one reveal.
     */
    public static boolean networkBusyPending;
    /**
     * Handled like networkBusyPending, but resetPttState posts ViewRevealRunnable case 3 for it.
     */
    public static boolean recorderErrorPending;
    public static boolean pendingAlertC;
    /**
     * resetPttState sets this to false before it frees the recorder.
     */
    public static boolean transmitting;
    /**
     * While this or silentMode is true, playSound returns without playing.
     */
    public static boolean mediaPlaying;
    public static boolean silentMode;
    /**
     * The tuned channel. onCreate reads it from MEM2 with a default of 0, and applySettings treats
     * 0 as unset and replaces it with the server default, or 1 when that default is also 0.
     */
    public static int channel;
    /**
     * 10 until applySettings replaces it with the server's channel limit.
     */
    public static int maxChannel;
    /**
     * Channels above this number let initCamera start the camera; with 50, channel 51 qualifies
     * and channel 50 does not. applySettings overwrites it.
     */
    public static int freeChannelLimit;
    /**
     * Ranges from 0 to 10 as computed by updateVolumeLevel, one step per vol0 to vol10 drawable in
     * updateVolumeDisplay.
     */
    public static int volumeLevel;
    /**
     * stopPtt sets this back to 0.
     */
    public static int pttSession;
    /**
     * The wait, in seconds, shown in the second line of the pttHoldAlert text; applySettings sets
     * it.
     */
    public static int waitSeconds;
    /**
     * The hold limit, in seconds, shown in the first line of the pttHoldAlert text; applySettings
     * sets it.
     */
    public static int pttTimeoutSecs;
    public static int warningLimit;
    /**
     * Saved as MEM12 by updateCoinDisplay and read back in onCreate with a default of 300.
     * showMessageDialog opens the composer without ad removal only when this is at least 400.
     */
    public static int coinCount;
    public static int unusedStaticCounter;
    /**
     * onCreate reads the android_id setting and rotates it by moving its first five characters to
     * the end; characters 3 to 7 of the result are the short id shown on screen.
     */
    public static String androidId;
    /**
     * Set to null on either phone type in onCreate and then replaced by "0".
     */
    public static String simSerial;
    /**
     * Cleared, together with the talker labels, when the radio powers off.
     */
    public static String talkerId;
    public static String pendingUser;
    public static String pendingName;
    /**
     * Locale language code set in onCreate; setHelpImage picks help images by it, and until
     * onCreate sets it the empty string falls back to the English images.
     */
    public static String language;
    /**
     * Freed by resetPttState and onDestroy, which both call abort then release, ignore failures,
     * and then null the field.
     */
    public static PttAudioRecorder pttRecorder;
    /**
     * Built by initCamera; onDestroy releases and nulls it. stopPtt and showCameraDialog use it
     * without a null check.
     */
    public static CameraController cameraController;
    /**
     * The live screen, set in onCreate before anything that reaches it through static code, such
     * as playSound or OnlineUsersPanel.
     */
    public static MainActivity activity;
    /**
     * Maps a sound index to the sound id handed to soundPool.play. onCreate replaces it with an
     * empty map, so until SoundLoader fills it, lookups give null and playSound's failure is
     * swallowed.
     */
    public static HashMap soundIds;
    /**
     * onCreate releases the pool of an earlier screen before it makes a new one with ten streams
     * on the music stream.
     */
    public static SoundPool soundPool;
    /**
     * Twenty slots; playSound stores the stream id returned for a sound at that sound's index.
     */
    public static final int[] streamIds;
    /**
     * Shows coinCount; removeAds hides it together with coinButton.
     */
    public static TextView coinDisplay;
    public static TextView navHeaderId;
    public static TextView navHeaderName;
    /**
     * Cleared by stopPtt when a transmission ends.
     */
    public static TextView pttTimeoutDisplay;
    public static View muteDisplay;
    public static View lockDisplay;
    public static View dollarDisplay;
    /**
     * Its background is chosen by updateRadioDisplay from power state, private channel and mode.
     */
    public static View radioDisplay;
    /**
     * Its background is one of vol0 to vol10, chosen by updateVolumeDisplay from volumeLevel.
     */
    public static View volumeDisplay;
    public static View micLevelDisplay;
    /**
     * Set before the drawer opens UserNameActivity, so that screen returns instead of starting
     * the radio.
     */
    public static boolean settingsInvoked;
    public static boolean channelScanned;
    /**
     * The voice effect the recorder applies: 0 none, 1 and 2 the effects of the voice dialog.
     */
    public static int voiceEffect;
    /**
     * The ad icon's target from "ad-icon-info": "link" opens adUrl, anything else opens the
     * market page of the package adUrl names.
     */
    public static String adType = "";
    public static String adUrl = "";
    /**
     * The online users count; the service resets it when the socket disconnects.
     */
    public static final OnlineUsersPanel onlineUsersPanel = new OnlineUsersPanel();

    public Button channelUpButton;
    public Button channelDownButton;
    public Button volumeUpButton;
    public Button volumeDownButton;
    public Button pttButton;
    public Button voiceChangeButton;
    public Button helpImageButton;
    public Button menuButton;
    public Button modeButton;
    public Button usersListButton;
    public Button coinButton;
    public Button reportButton;
    public Button websiteButton;
    public ToggleButton powerButton;
    public ToggleButton scanButton;
    public ToggleButton cameraButton;
    public ToggleButton privacyLockButton;
    /**
     * Uses the DS-DIGIB typeface from assets and always shows two digits: "00" when off, otherwise
     * the channel zero-padded below 10.
     */
    public TextView channelDisplay;
    /**
     * A single-line marquee that repeats without end; power off blanks it to a space.
     */
    public TextView bannerScroller;
    public TextView selfIdDisplay;
    public TextView onlineUsersNumber;
    public TextView talkerShortId;
    public TextView talkerName;
    public TextView dialogMessageView;
    public CardView adIconLayout;
    public ImageView adIconButton;
    public AdView adView;
    public LinearLayout adsContainer;
    public bq interstitialAd;
    public ov rewardAd;
    public ConsentInformation consentInformation;
    public DrawerLayout drawerLayout;
    /**
     * Built in onCreate with purchaseListener as its purchase-update listener; launchPurchase
     * launches its billing flow.
     */
    public BillingClient billingClient;
    public SurfaceView cameraSurface;
    public AlertDialog mainDialog;
    public AlertDialog leaveDialog;
    public AlertDialog messageDialog;
    /**
     * Interrupted and set to null by stopPtt and turnOffPower.
     */
    public BackgroundWorker talkThread;
    /**
     * turnOffPower calls disconnectSocket on it; while it is still null, that call throws inside
     * the try block and the rest of that block is skipped.
     */
    public WalkieTalkieService walkieService;
    /**
     * A partial wake lock acquired in onCreate. stopWalkieService releases it when the service is
     * stopped, and onDestroy releases it only while it is still held.
     */
    public PowerManager.WakeLock wakeLock;
    public InvitedUsersAdapter usersAdapter;
    public AlertDialog inviteDialog;
    public Dialog progressDialog;
    public TextView invitationCountdownText;
    public boolean talkStarted;
    public boolean showingInvite;
    public boolean upgradePromptShown;
    public int talkSeconds;
    public int clickCount;
    public int pttCount;
    public int adRetryCount;
    public int maxAdRetries = 3;

    /**
     * Replaced in onCreate by the MEM11 preference, default false. When true, showMessageDialog
     * opens the composer whatever coinCount is.
     */
    public static boolean adsRemoved = true;

    /**
     * Set true by onCreate when it finds tutorialStage 0, false otherwise.
     */
    public boolean tutorialActive = false;
    public boolean unusedFlagA = false;
    public boolean unusedFlagC = false;

    /**
     * Sized to the number of users each time onUserListReceived runs.
     */
    public int[] userDurations;

    /**
     * 0 means the tutorial is running: the back key then goes to handleBackPress, which moves the
     * stage to 1 and saves it as MEM8.
     */
    public int tutorialStage;
    /**
     * Counts back presses during the tutorial; the value 0 to 3 selects help image 1 to 4 in
     * setHelpImage.
     */
    public int helpTapCount;
    public int unusedCounter;
    public int unusedIndex;

    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);

    public final int maxUsers = 20;
    public int unusedTotal = 0;
    /**
     * Cleared with userIds each time a new user list arrives in onUserListReceived.
     */
    public final ArrayList userNames;
    public final ArrayList userIds;
    public ListView usersList;
    public View listHeaderView;

    /**
     * Set by loadAds after its first run, so the banner, reward and interstitial requests are made
     * once per screen.
     */
    public boolean adsInitialized = false;

    /**
     * Replaced with an empty array each time a new user list arrives.
     */
    public JSONArray pendingUsersJson = new JSONArray();

    /**
     * Set by onInviteReceived when it shows an invite; while it is true, further invites are
     * declined at once.
     */
    public boolean inviteShown = false;

    public final ArrayList inviteQueue = new ArrayList<>();

    /**
     * The countdown timers are built with this activity and a case number. onDestroy cancels and
     * nulls every one of them, which is why the methods that use them check for null first.
     */
    public ActivityCountdownTimer userListTimer = new ActivityCountdownTimer(this, 0);

    public ActivityCountdownTimer scanTimer = new ActivityCountdownTimer(this, 1);

    public ActionCountdownTimer transmitEndTimer = new ActionCountdownTimer(0, 300L, 1000L);

    public ActivityCountdownTimer talkResetTimer = new ActivityCountdownTimer(this, 2);

    public ActivityCountdownTimer talkTimer = new ActivityCountdownTimer(this, 3);

    public ActivityCountdownTimer invitationTimer = new ActivityCountdownTimer(this, 4, false);

    public ActivityCountdownTimer usageTimer = new ActivityCountdownTimer(this, 5, false);

    /**
     * The help image's click listener, case 15, built once so onCreate can attach it.
     */
    public final MainButtonClickListener helpClickListener = new MainButtonClickListener(this, 15);

    /**
     * Bound in onStart with BIND_AUTO_CREATE and unbound in onStop.
     */
    public final ServiceBinding serviceConnection;
    public JSONArray userListJson;

    /**
     * Product details that findSubscription and launchPurchase search by productId;
     * showPurchaseDialog needs the monthly and yearly entries present.
     */
    public final ArrayList subscriptionList;
    /**
     * Maps a productId to the offer token launchPurchase puts in the billing flow; a product with
     * no entry here cannot be bought.
     */
    public final HashMap offerTokens;
    /**
     * Passed to the billing client builder in onCreate as the purchase-update listener.
     */
    public final BillingUpdateHandler purchaseListener;

    /**
     * Builds the final collections, the service binding and the purchase listener before onCreate
     * runs, so those fields are never null once the screen exists.
     */
    public MainActivity() {
        this.userNames = new ArrayList<>();
        this.userIds = new ArrayList<>();
        this.tutorialStage = 0;
        this.helpTapCount = 0;
        this.unusedCounter = 0;
        this.unusedIndex = 0;
        this.serviceConnection = new ServiceBinding(0, this);
        this.subscriptionList = new ArrayList<>();
        this.offerTokens = new HashMap<>();
        this.purchaseListener = new BillingUpdateHandler(this);
    }

    static {
        // Defaults used until onCreate restores saved values and applySettings applies the
        // server's: channel 1, 10 channels, free limit 50, a 20 second wait, a 10 second hold
        // limit and 5 warnings.
        MainActivity.channel = 1;
        maxChannel = 10;
        freeChannelLimit = 50;
        MainActivity.volumeLevel = 0;
        MainActivity.pttSession = 0;
        waitSeconds = 20;
        pttTimeoutSecs = 10;
        warningLimit = 5;
        MainActivity.coinCount = 0;
        MainActivity.unusedStaticCounter = 0;
        MainActivity.talkerId = "";
        MainActivity.pendingUser = "";
        MainActivity.pendingName = "";
        MainActivity.language = "";
        MainActivity.pttRecorder = null;
        MainActivity.cameraController = null;
        soundIds = null;
        soundPool = null;
        streamIds = new int[20];
    }

    /**
     * Scans the offers in order and returns the formattedPrice of the first phase whose phaseKind
     * is 0. Returns null when the product or its offer list is null or no phase matches; callers
     * then show "---".
     */
    public static String getOfferPrice(ProductDetails product) {
        if(product != null) {
            ArrayList offers = product.subscriptionOfferDetails;
            if(offers != null) {
                for(Object offer : offers) {
                    Iterator phases = ((ProductDetails.SubscriptionOfferDetails)offer).pricingPhases.pricingPhaseList.iterator();
                    while(phases.hasNext()) {
                        Object phase = phases.next();
                        if(((ProductDetails.PricingPhase)phase).phaseKind == 0) {
                            return ((ProductDetails.PricingPhase)phase).formattedPrice;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Plays the sound with the given index unless the MEM13 preference is false or silentMode or
     * mediaPlaying is set. Any failure, such as an index without a loaded sound or an index of 20
     * or more for streamIds, is swallowed, so a call can never break its caller.
     */
    public static void playSound(int soundIndex) {
        if(!AppPreferences.getInstance(MainActivity.activity).prefs.getBoolean("MEM13", true)) {
            return;
        }
        if(MainActivity.silentMode) {
            return;
        }
        if(MainActivity.mediaPlaying) {
            return;
        }
        try {
            // Full volume on both channels, priority 1, no loop, normal rate. The Integer cast of
            // a missing map entry throws, and the catch below then turns the call into silence.
            MainActivity.streamIds[soundIndex] = MainActivity.soundPool.play(((Integer)MainActivity.soundIds.get(soundIndex)), 1f, 1f, 1, 0, 1f);
        }
        catch(Exception e) {
        }
    }

    /**
     * Maps volumeLevel 0 to 10 onto the matching drawable; e.g. level 4 shows vol4.
     */
    public static void updateVolumeDisplay() {
        switch(MainActivity.volumeLevel) {
            case 0: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol0);
                return;
            }
            case 1: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol1);
                return;
            }
            case 2: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol2);
                return;
            }
            case 3: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol3);
                return;
            }
            case 4: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol4);
                return;
            }
            case 5: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol5);
                return;
            }
            case 6: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol6);
                return;
            }
            case 7: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol7);
                return;
            }
            case 8: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol8);
                return;
            }
            case 9: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol9);
                return;
            }
            case 10: {
                MainActivity.volumeDisplay.setBackgroundResource(R.drawable.vol10);
                return;
            }
            // A level outside 0 to 10 leaves the display unchanged.
            default: {
                return;
            }
        }
    }

    /**
     * Cleans up after a transmission: it clears transmitting, frees the recorder, plays sound 3,
     * then reveals the network-busy and recorder-error banners for any flag that was pending. Each
     * flag is cleared before its reveal is posted, so a second call does not reveal it again.
     */
    public static void resetPttState() {
        MainActivity.transmitting = false;
        // abort before release, with failures ignored, so a recorder in any state is freed and the
        // field is set to null anyway.
        if(MainActivity.pttRecorder != null) {
            try {
                MainActivity.pttRecorder.abort();
                MainActivity.pttRecorder.release();
            }
            catch(Exception e) {
            }
            MainActivity.pttRecorder = null;
        }

        MainActivity.playSound(3);
        // A null activity makes runOnUiThread throw, and the catch keeps that from reaching the
        // caller.
        if(MainActivity.networkBusyPending) {
            MainActivity.networkBusyPending = false;
            try {
                MainActivity.activity.runOnUiThread(new ViewRevealRunnable(5));
            }
            catch(Exception e) {
            }
        }

        if(!MainActivity.recorderErrorPending) {
            return;
        }

        MainActivity.recorderErrorPending = false;
        try {
            MainActivity.activity.runOnUiThread(new ViewRevealRunnable(3));
        }
        catch(Exception e) {
        }
    }

    /**
     * Reloads all alert texts from resources. It must run again after pttTimeoutSecs or
     * waitSeconds change, as applySettings does, since only this method puts those numbers into
     * the text.
     */
    public static void updateAlertMessages() {
        MainActivity.pttBusyAlert.setText(MainActivity.activity.getString(R.string.PTT_BUSY_ALERT));
        networkAlert.setText(MainActivity.activity.getString(R.string.NETWORK_ERROR_ALERT));
        channelFullAlert.setText(MainActivity.activity.getString(R.string.CHANNEL_FULL_ALERT));
        networkBusyAlert.setText(MainActivity.activity.getString(R.string.PTT_PUSHED_SOONER));
        recorderErrorAlert.setText(MainActivity.activity.getString(R.string.AUDIO_ERROR_ALERT));
        // With pttTimeoutSecs 10 and waitSeconds 20 the text reads PTT_TIMEOUT_ALERT, 10 and
        // SECONDS on the first line, then YOU_SHOULD_WAIT_FOR, 20 and SECONDS on the second, each
        // part joined by a space.
        MainActivity.pttHoldAlert.setText(MainActivity.activity.getString(R.string.PTT_TIMEOUT_ALERT) + ' ' + MainActivity.pttTimeoutSecs + ' ' + MainActivity.activity.getString(R.string.SECONDS) + '\n' + MainActivity.activity.getString(R.string.YOU_SHOULD_WAIT_FOR) + ' ' + MainActivity.waitSeconds + ' ' + MainActivity.activity.getString(R.string.SECONDS));
    }

    /**
     * Opens url in whatever app handles ACTION_VIEW for it, e.g. a browser for an http link.
     */
    public final void openUrl(String url) {
        this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Starts the camera, records camera-on in preferences and shows a notice;
     * onRequestPermissionsResult calls it once the camera permission is granted. cameraController
     * must already exist.
     */
    public final void showCameraDialog() {
        MainActivity.cameraController.start();
        AppPreferences.getInstance(this).setCameraOn(true);
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.CAMERA)).setMessage(this.getString(R.string.CAMERA_IS_ON)).setNeutralButton(this.getString(R.string.OK), new CloseClickListener(5)).setOnCancelListener(new CancelListener(4)).show();
    }

    /**
     * Stops a user list request: it posts AppDialogRunnable case 0, cancels userListTimer and
     * removes the "online-users-list-all" socket listener. A missing socket only skips the last
     * step, because the exception is swallowed.
     */
    public final void stopUsersList() {
        this.runOnUiThread(new AppDialogRunnable(this, 0));
        CountDownTimer timer = this.userListTimer;
        if(timer != null) {
            timer.cancel();
        }

        try {
            // Turning the listener off keeps a late reply from reaching onUserListReceived after
            // the request has ended; userListRequested is cleared with it.
            WalkieTalkieService.socket.off("online-users-list-all");
            WalkieTalkieService.userListRequested = false;
        }
        catch(Exception e) {
        }
    }

    /**
     * Steps the tutorial on a back press: taps 1 to 3 show help images 2 to 4, and the fourth tap
     * wraps the count to 0, hides the help image and, at stage 0, shows the room dialog and saves
     * stage 1 as MEM8.
     */
    public final void handleBackPress() {
        MainActivity.playSound(0);
        ++helpTapCount;
        // E.g. the fourth press makes the count 4, which exceeds 3, so it resets to 0 and the help
        // button stops taking clicks.
        if(helpTapCount > 3) {
            helpTapCount = 0;
            helpImageButton.setVisibility(View.INVISIBLE);
            helpImageButton.setClickable(false);
            // Only the first wrap at stage 0 opens the room dialog; commit writes the new stage
            // synchronously, before the method returns.
            if(tutorialStage == 0) {
                showRoomDialog();
                tutorialStage = 1;
                SharedPreferences.Editor editor = AppPreferences.getInstance(this).prefs.edit();
                editor.putInt("MEM8", tutorialStage);
                editor.commit();
            }
        }

        // Runs on every press, so after a wrap the hidden button is set back to help image 1.
        setHelpImage(helpTapCount);
    }

    /**
     * Removes the banner and hides the coin display and button. The service is
     * informed only while powered on, and failures there are ignored.
     */
    public final void removeAds() {
        try {
            adsContainer.removeView(adView);
        }
        catch(Exception e) {
        }

        coinDisplay.setVisibility(View.GONE);
        coinButton.setVisibility(View.GONE);
        if(!MainActivity.powerOn) {
            return;
        }

        try {
            WalkieTalkieService.sendAppInfo();
        }
        catch(Exception e) {
        }
    }

    /**
     * Linear search of subscriptionList by the productId field; productId must be non-null.
     * Returns null while subscriptionList is empty.
     */
    public final ProductDetails findSubscription(String productId) {
        ArrayList subscriptions = this.subscriptionList;
        if (subscriptions != null) {
            int size = subscriptions.size();
            for (int i = 0; i < size; i++) {
                ProductDetails product = (ProductDetails) subscriptions.get(i);
                if (productId.equals(product.productId)) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Converts the music stream volume to a 0 to 10 level and redraws the volume display.
     */
    public final void updateVolumeLevel() {
        AudioManager audioManager = (AudioManager)this.getSystemService(AUDIO_SERVICE);
        // The max volume is split into ten steps and the division truncates: current 7 of max 15
        // gives 7 / 1.5 = 4.67, so level 4, and a full 15 of 15 gives 10.
        MainActivity.volumeLevel = (int)(((float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / (((float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) / 10f));
        MainActivity.updateVolumeDisplay();
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as not
     * connected.
     */
    public final boolean isNetworkConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager)this.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Scans the running services for WalkieTalkieService by its full class name; the literal below
     * has to follow any rename or move of that class.
     */
    public final boolean isServiceRunning() {
        Iterator services = ((ActivityManager)this.getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();
        while(services.hasNext()) {
            Object service = services.next();
            if("masih.vahida.serverwalkietalkie.main.WalkieTalkieService".equals(((ActivityManager.RunningServiceInfo)service).service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The dialog is made non-cancelable after show, so back presses and outside touches do not
     * dismiss it; only Leave (DialogClickListener case 8) or Cancel closes it.
     */
    public final void confirmLeavePrivate() {
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.PRIVATE_CHANNEL)).setMessage(this.getString(R.string.LEAVE_PRIVATE_CHANNEL_QUESTION)).setPositiveButton(this.getString(R.string.LEAVE), new DialogClickListener(8, this)).setNegativeButton(this.getString(R.string.CANCEL), new CloseClickListener(21)).show().setCancelable(false);
    }

    /**
     * Builds a fresh AdRequest for the unit named by ADMOB_REWARD_AD_UNIT_ID; an AdLoadCallback
     * built with this activity receives the result.
     */
    public final void loadRewardAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder(3);
        AdRequest adRequest = new AdRequest(requestBuilder);
        String adUnitId = this.getString(R.string.ADMOB_REWARD_AD_UNIT_ID);
        ov.a(this, adUnitId, adRequest, new AdLoadCallback(this));
    }

    /**
     * Starts the banner, reward and interstitial loads once; a later call returns at once because
     * adsInitialized is set.
     */
    public final void loadAds() {
        if(this.adsInitialized) {
            return;
        }

        AdRequest.Builder requestBuilder = new AdRequest.Builder(3);
        AdRequest adRequest = new AdRequest(requestBuilder);
        this.adView.loadAd(adRequest);
        this.loadRewardAd();
        this.loadInterstitialAd();
        // The flag is set after the three requests are made, so a throw in any of them leaves it
        // false and a later call tries again.
        this.adsInitialized = true;
    }

    /**
     * Toggles the mute state of username. If it is in the saved muted list, it is removed, the
     * list saved and a toast shown at once; otherwise a confirmation dialog shows id and name, and
     * MuteUserListener receives the list and username to finish the mute.
     */
    public final void muteUser(String username, String id, String name) {
        ArrayList mutedUsers = AppPreferences.getInstance(this).getMutedUsers();
        int alreadyMuted = 0;
        try {
            int i;
            // The loop does not stop at a match; any match marks the user as muted.
            for(i = 0; i < mutedUsers.size(); ++i) {
                if(((String)mutedUsers.get(i)).equals(username)) {
                    alreadyMuted = 1;
                }
            }
        }
        catch(Exception e) {
            e.toString();
        }

        if(alreadyMuted == 0) {
            String message = this.getString(R.string.ARE_YOU_SURE_TO_MUTE) + "\n\nID: " + id + "\nName: " + name + "\n\n" + this.getString(R.string.CAN_MUTE_ANNOYING_USERS);
            new AlertDialog.Builder(this).setTitle(this.getString(R.string.MUTE)).setIcon(R.drawable.mute).setMessage(message).setPositiveButton(this.getString(R.string.MUTE), new MuteUserListener(this, mutedUsers, username)).setNegativeButton(this.getString(R.string.CANCEL), new CloseClickListener(9)).setOnCancelListener(new CancelListener(6)).show();
            return;
        }

        // ArrayList.remove removes the first matching entry only, so a duplicate would stay in the
        // saved list.
        mutedUsers.remove(username);
        AppPreferences.getInstance(this).saveMutedUsers(mutedUsers);
        Toast.makeText(this, this.getString(R.string.USER_UNMUTED), Toast.LENGTH_SHORT).show();
    }

    /**
     * url is a package name, turned into a market details link; without an app to open that link,
     * ActivityNotFoundException is caught and a toast is shown.
     */
    public final void openMarketForApp(String url) {
        Uri uri = Uri.parse("market://details?id=" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates the camera controller over userVideoView, the service socket and cameraSurface. Any
     * failure, e.g. while the socket is not ready, is swallowed.
     */
    public final void initCamera() {
        try {
            MainActivity.cameraController = new CameraController(MainActivity.userVideoView, this, WalkieTalkieService.socket, this.cameraSurface);
            // The camera starts right away only on a channel above freeChannelLimit or a private
            // channel, and only with the camera switch on; e.g. limit 50, channel 51, switch
            // checked starts it.
            if ((channel > freeChannelLimit || AppPreferences.getInstance(this).isPrivateChannel()) && cameraButton.isChecked()) {
                MainActivity.cameraController.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the billing flow for productId. It needs a matching entry in subscriptionList and a
     * cached token in offerTokens; without either it returns without launching anything.
     */
    public final void launchPurchase(String productId) {
        ArrayList subscriptions = this.subscriptionList;
        int size = subscriptions.size();
        for (int i = 0; i < size; i++) {
            ProductDetails product = (ProductDetails) subscriptions.get(i);
            if (productId.equals(product.productId)) {
                // A missing token ends the method at the else branch below; an empty token throws
                // IllegalArgumentException a few lines down.
                String offerToken = (String) offerTokens.get(productId);
                if (offerToken != null) {
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder(12, false);
                    paramsBuilder.productDetails = product;
                    // The one-time offer token, when present, is put on the builder first; the
                    // cached token replaces it below.
                    if (product.getOneTimePurchaseOfferDetails() != null) {
                        product.getOneTimePurchaseOfferDetails().getClass();
                        String token = product.getOneTimePurchaseOfferDetails().offerToken;
                        if (token != null) {
                            paramsBuilder.offerToken = token;
                        }
                    }
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    // The cached offer token replaces any token taken from
                    // getOneTimePurchaseOfferDetails() just above.
                    paramsBuilder.offerToken = offerToken;
                    // The list holds exactly one entry, so the emptiness and null checks that
                    // follow pass.
                    List list = Collections.singletonList(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                    ArrayList arrayList = new ArrayList(list);
                    boolean empty = arrayList.isEmpty();
                    if (empty) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    int size2 = arrayList.size();
                    for (int j = 0; j < size2; j++) {
                        BillingFlowParams.ProductDetailsParams productParams = (BillingFlowParams.ProductDetailsParams) arrayList.get(j);
                        if (productParams == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                    }
                    // The flag is derived from the packageName in the first product's JSON; e.g.
                    // an empty or missing packageName gives false.
                    BillingFlowParams params = new BillingFlowParams(0);
                    // productHasPackageName is true when the first entry's JSON has a non-empty
                    // packageName.
                    params.productHasPackageName = (!empty && !((BillingFlowParams.ProductDetailsParams) arrayList.get(0)).productDetails.json.optString("packageName").isEmpty());
                    // With no old-purchase ids and no external transaction id, this check passes.
                    boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                    boolean noExternalTransaction = TextUtils.isEmpty(null);
                    if (hasOldPurchase && !noExternalTransaction) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // Empty update parameters and an empty SKU list, since the flow is built from
                    // productDetailsParamsList alone.
                    params.subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams(8);
                    params.skuDetailsList = new ArrayList();
                    params.productDetailsParamsList = com.google.android.gms.internal.play_billing.s_2.j(arrayList);
                    // The billing library shows its purchase screen from here; the outcome arrives
                    // through purchaseListener.
                    int responseCode = this.billingClient.launchBillingFlow(this, params).responseCode;
                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Opens this app's own market page; with no app for market links, ActivityNotFoundException is
     * caught and a toast shown.
     */
    public final void openMarketSelf() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the channel, shows it with two digits and, while powered on, tells the service;
     * service failures are ignored.
     */
    public final void updateChannelDisplay() {
        AppPreferences.getInstance(this).saveChannel(MainActivity.channel);
        // Zero-padding keeps two digits: 7 shows "07", 12 shows "12".
        if(MainActivity.channel < 10) {
            this.channelDisplay.setText("0" + MainActivity.channel);
        }
        else {
            this.channelDisplay.setText("" + MainActivity.channel);
        }

        // While powered off the channel is only saved and shown, not sent to the service.
        if(!MainActivity.powerOn) {
            return;
        }

        try {
            WalkieTalkieService.setChannel(MainActivity.channel);
        }
        catch(Exception e) {
        }
    }

    /**
     * Picks the radio display background. A private channel wins over the mode: red when private,
     * otherwise yellow for GLOBAL, green for LOCAL and blue for GOLDEN, each in an on or an off
     * version by power state.
     */
    public final void updateRadioDisplay() {
        String mode = AppPreferences.getInstance(this).prefs.getString("MEM7", "GLOBAL");
        boolean privateChannel = AppPreferences.getInstance(this).isPrivateChannel();
        if(MainActivity.powerOn) {
            if(privateChannel) {
                MainActivity.radioDisplay.setBackgroundResource(R.drawable.display_red_on);
                return;
            }

            if(mode.equals("GLOBAL")) {
                MainActivity.radioDisplay.setBackgroundResource(R.drawable.display_on);
                return;
            }

            if(mode.equals("LOCAL")) {
                MainActivity.radioDisplay.setBackgroundResource(R.drawable.display_green_on);
                return;
            }

            if(mode.equals("GOLDEN")) {
                MainActivity.radioDisplay.setBackgroundResource(R.drawable.display_blue_on);
            }

            return;
        }

        if(privateChannel) {
            MainActivity.radioDisplay.setBackgroundResource(R.drawable.display_red_off);
            return;
        }

        if(mode.equals("GLOBAL")) {
            MainActivity.radioDisplay.setBackgroundResource(R.drawable.display_off);
            return;
        }

        if(mode.equals("LOCAL")) {
            MainActivity.radioDisplay.setBackgroundResource(R.drawable.display_green_off);
            return;
        }

        // A mode other than the three known ones leaves the background unchanged.
        if(!mode.equals("GOLDEN")) {
            return;
        }

        MainActivity.radioDisplay.setBackgroundResource(R.drawable.display_blue_off);
    }

    /**
     * Labels and colours the mode button from the MEM7 mode, default GLOBAL, or as PRIVATE on a
     * private channel, then redraws the radio display.
     */
    public final void updateModeDisplay() {
        String mode = AppPreferences.getInstance(this).prefs.getString("MEM7", "GLOBAL");
        if(!AppPreferences.getInstance(this).isPrivateChannel()) {
            if(mode.equals("GLOBAL")) {
                this.modeButton.setTextColor(Color.BLACK);
                this.modeButton.setText("GLOBAL");
                this.modeButton.setBackgroundResource(R.drawable.key_yellow);
            }
            else if(mode.equals("LOCAL")) {
                this.modeButton.setTextColor(Color.WHITE);
                this.modeButton.setText("LOCAL");
                this.modeButton.setBackgroundResource(R.drawable.key_green);
            }
            else if(mode.equals("GOLDEN")) {
                this.modeButton.setTextColor(Color.WHITE);
                this.modeButton.setText("GOLDEN");
                this.modeButton.setBackgroundResource(R.drawable.key_blue);
            }

            // Outside a private channel the camera switch is unchecked and camera-off saved. Once
            // onCreate has attached the switch listener, unchecking also runs its handler,
            // ToggleSwitchListener case 2.
            cameraButton.setChecked(false);
            AppPreferences.getInstance(this).setCameraOn(false);
        }
        else {
            this.modeButton.setTextColor(Color.WHITE);
            this.modeButton.setText("PRIVATE");
            this.modeButton.setBackgroundResource(R.drawable.key_red);
        }

        this.updateRadioDisplay();
    }

    /**
     * Powered on, it enables the controls and updateChannelDisplay persists the channel and
     * informs the service. Powered off, it shows "00", clears talker data, hides the indicators,
     * disables and unchecks scan and camera, and cancels scanTimer.
     */
    public final void updatePowerState() {
        if(MainActivity.powerOn) {
            this.powerButton.setChecked(true);
            this.channelDisplay.setTextColor(Color.BLACK);
            this.updateRadioDisplay();
            if(MainActivity.channel < 10) {
                this.channelDisplay.setText("0" + MainActivity.channel);
            }
            else {
                this.channelDisplay.setText("" + MainActivity.channel);
            }

            this.channelUpButton.setClickable(true);
            this.channelDownButton.setClickable(true);
            this.scanButton.setClickable(true);
            this.pttButton.setClickable(true);
            this.cameraButton.setClickable(true);
            this.privacyLockButton.setClickable(true);
            this.voiceChangeButton.setClickable(true);
            this.usersListButton.setClickable(true);
            this.reportButton.setClickable(true);
            // Both branches write the channel text; updateChannelDisplay then also saves the
            // channel and sends it to the service.
            this.updateChannelDisplay();
        }
        else {
            this.powerButton.setChecked(false);
            this.channelDisplay.setTextColor(0xFF451F03);
            this.updateRadioDisplay();
            this.channelDisplay.setText("00");
            this.bannerScroller.setText(" ");
            this.onlineUsersNumber.setText(" ");
            this.runOnUiThread(new VolumeIconRunnable(0));
            this.talkerShortId.setText("");
            this.talkerName.setText("");
            MainActivity.talkerId = "";
            MainActivity.lockDisplay.setVisibility(View.INVISIBLE);
            MainActivity.dollarDisplay.setVisibility(View.INVISIBLE);
            MainActivity.muteDisplay.setVisibility(View.INVISIBLE);
            MainActivity.userVideoView.setVisibility(View.INVISIBLE);
            this.channelUpButton.setClickable(false);
            this.channelDownButton.setClickable(false);
            this.scanButton.setClickable(false);
            this.scanButton.setChecked(false);
            this.pttButton.setClickable(false);
            this.cameraButton.setClickable(false);
            this.cameraButton.setChecked(false);
            this.privacyLockButton.setClickable(false);
            this.voiceChangeButton.setClickable(false);
            this.usersListButton.setClickable(false);
            this.reportButton.setClickable(false);
            // scanTimer is null after onDestroy, hence the check.
            CountDownTimer timer = this.scanTimer;
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Ends a push-to-talk transmission: it re-enables the controls, stops the camera preview,
     * restarts transmitEndTimer, interrupts the talk thread and starts talkResetTimer.
     */
    public final void stopPtt() {
        MainActivity.pttPressed = false;
        MainActivity.pttTimeoutDisplay.setText("");
        this.scanButton.setClickable(true);
        this.powerButton.setClickable(true);
        this.channelUpButton.setClickable(true);
        this.channelDownButton.setClickable(true);
        // Only the preview is stopped, and the frame count reset, while the camera switch is on;
        // cameraController must exist then.
        if(this.cameraButton.isChecked()) {
            CameraController controller = MainActivity.cameraController;
            if(controller.camera != null) {
                controller.camera.stopPreview();
                controller.frameCount = 0;
            }
        }

        // Cancelling first makes start restart the countdown from the beginning instead of leaving
        // an earlier run going.
        CountDownTimer timer = this.transmitEndTimer;
        if(timer != null) {
            timer.cancel();
            this.transmitEndTimer.start();
        }

        // Interrupting and nulling the thread ends the talk loop, so the next press starts a new
        // thread.
        Thread thread = this.talkThread;
        if(thread != null) {
            thread.interrupt();
            this.talkThread = null;
        }

        // The session resets before talkResetTimer starts.
        MainActivity.pttSession = 0;
        this.runOnUiThread(new VolumeIconRunnable(0));
        CountDownTimer resetTimer = this.talkResetTimer;
        if(resetTimer != null) {
            resetTimer.start();
        }
    }

    /**
     * Asks for confirmation before reporting; ReportUserListener gets username, index and name,
     * while id is only shown in the message.
     */
    public final void reportUser(int index, String username, String id, String name) {
        String message = this.getString(R.string.ARE_YOU_SURE_TO_REPORT) + "\n\nID: " + id + "\nName: " + name + "\n\n" + this.getString(R.string.WORNG_REPORT_WARNING);
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.REPORT)).setIcon(R.drawable.police).setMessage(message).setPositiveButton(this.getString(R.string.REPORT), new ReportUserListener(this, username, index, name)).setNegativeButton(this.getString(R.string.CANCEL), new CloseClickListener(6)).setOnCancelListener(new CancelListener(5)).show();
    }

    /**
     * Loads an interstitial for the ADMOB_INTERSTITIAL_AD_UNIT_ID unit; AdLoadListener case 1
     * receives the result.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder(3);
        AdRequest adRequest = new AdRequest(requestBuilder);
        String adUnitId = this.getString(R.string.ADMOB_INTERSTITIAL_AD_UNIT_ID);
        InterstitialAd.load(this, adUnitId, adRequest, new AdLoadListener(this, 1));
    }

    public final void showMessageDialog(JSONArray userNames) {
        // Sending a message needs ad removal or at least 400 coins; otherwise AppDialogRunnable with
        // case 8 is posted instead.
        if(MainActivity.adsRemoved || (MainActivity.coinCount >= 400)) {
            // A borderless dialog on a transparent window, cancelable by back or an outside touch.
            Dialog dialog = new Dialog(this);
            View view = this.getLayoutInflater().inflate(R.layout.activity_message_send, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setTitle("");
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            Button sendButton = (Button)view.findViewById(R.id.message_send_btn);
            Button cancelButton = (Button)view.findViewById(R.id.message_cancel_bt);
            EditText messageInput = (EditText)view.findViewById(R.id.message_un);
            // ClickHandler gets the input field, the recipients and the dialog, so the send click
            // can read the text and close the dialog.
            sendButton.setOnClickListener(new ClickHandler(this, messageInput, userNames, dialog));
            cancelButton.setOnClickListener(new DismissClickListener(dialog, 3));
            return;
        }

        this.runOnUiThread(new AppDialogRunnable(this, 8));
    }

    /**
     * Sets help image index + 1, for index 0 to 3, in the current language: fa, ar, de, fr, es, pt
     * or ru, and English for any other code. Other indexes leave the image unchanged.
     */
    public final void setHelpImage(int index) {
        if(index != 0) {
            if(index != 1) {
                if(index != 2) {
                    if(index != 3) {
                        return;
                    }

                    if(MainActivity.language.equals("fa")) {
                        helpImageButton.setBackgroundResource(R.drawable.help4_fa);
                        return;
                    }

                    if(MainActivity.language.equals("ar")) {
                        helpImageButton.setBackgroundResource(R.drawable.help4_ar);
                        return;
                    }

                    if(MainActivity.language.equals("de")) {
                        helpImageButton.setBackgroundResource(R.drawable.help4_de);
                        return;
                    }

                    if(MainActivity.language.equals("fr")) {
                        helpImageButton.setBackgroundResource(R.drawable.help4_fr);
                        return;
                    }

                    if(MainActivity.language.equals("es")) {
                        helpImageButton.setBackgroundResource(R.drawable.help4_es);
                        return;
                    }

                    if(MainActivity.language.equals("pt")) {
                        helpImageButton.setBackgroundResource(R.drawable.help4_pt);
                        return;
                    }

                    if(MainActivity.language.equals("ru")) {
                        helpImageButton.setBackgroundResource(R.drawable.help4_ru);
                        return;
                    }

                    // Any language outside the list, including the empty string before onCreate
                    // sets it, falls back to English.
                    helpImageButton.setBackgroundResource(R.drawable.help4_en);

                    return;
                }

                if(MainActivity.language.equals("fa")) {
                    helpImageButton.setBackgroundResource(R.drawable.help3_fa);
                    return;
                }

                if(MainActivity.language.equals("ar")) {
                    helpImageButton.setBackgroundResource(R.drawable.help3_ar);
                    return;
                }

                if(MainActivity.language.equals("de")) {
                    helpImageButton.setBackgroundResource(R.drawable.help3_de);
                    return;
                }

                if(MainActivity.language.equals("fr")) {
                    helpImageButton.setBackgroundResource(R.drawable.help3_fr);
                    return;
                }

                if(MainActivity.language.equals("es")) {
                    helpImageButton.setBackgroundResource(R.drawable.help3_es);
                    return;
                }

                if(MainActivity.language.equals("pt")) {
                    helpImageButton.setBackgroundResource(R.drawable.help3_pt);
                    return;
                }

                if(MainActivity.language.equals("ru")) {
                    helpImageButton.setBackgroundResource(R.drawable.help3_ru);
                    return;
                }

                helpImageButton.setBackgroundResource(R.drawable.help3_en);

                return;
            }

            if(MainActivity.language.equals("fa")) {
                helpImageButton.setBackgroundResource(R.drawable.help2_fa);
                return;
            }

            if(MainActivity.language.equals("ar")) {
                helpImageButton.setBackgroundResource(R.drawable.help2_ar);
                return;
            }

            if(MainActivity.language.equals("de")) {
                helpImageButton.setBackgroundResource(R.drawable.help2_de);
                return;
            }

            if(MainActivity.language.equals("fr")) {
                helpImageButton.setBackgroundResource(R.drawable.help2_fr);
                return;
            }

            if(MainActivity.language.equals("es")) {
                helpImageButton.setBackgroundResource(R.drawable.help2_es);
                return;
            }

            if(MainActivity.language.equals("pt")) {
                helpImageButton.setBackgroundResource(R.drawable.help2_pt);
                return;
            }

            if(MainActivity.language.equals("ru")) {
                helpImageButton.setBackgroundResource(R.drawable.help2_ru);
                return;
            }

            helpImageButton.setBackgroundResource(R.drawable.help2_en);

            return;
        }

        if(MainActivity.language.equals("fa")) {
            helpImageButton.setBackgroundResource(R.drawable.help1_fa);
            return;
        }

        if(MainActivity.language.equals("ar")) {
            helpImageButton.setBackgroundResource(R.drawable.help1_ar);
            return;
        }

        if(MainActivity.language.equals("de")) {
            helpImageButton.setBackgroundResource(R.drawable.help1_de);
            return;
        }

        if(MainActivity.language.equals("fr")) {
            helpImageButton.setBackgroundResource(R.drawable.help1_fr);
            return;
        }

        if(MainActivity.language.equals("es")) {
            helpImageButton.setBackgroundResource(R.drawable.help1_es);
            return;
        }

        if(MainActivity.language.equals("pt")) {
            helpImageButton.setBackgroundResource(R.drawable.help1_pt);
            return;
        }

        if(MainActivity.language.equals("ru")) {
            helpImageButton.setBackgroundResource(R.drawable.help1_ru);
            return;
        }

        helpImageButton.setBackgroundResource(R.drawable.help1_en);
    }

    /**
     * Turns a server user list into parallel lists and hands them to the UI. It resets the JSON
     * buffers and the userNames and userIds lists, fills arrays by index, ends the pending request
     * and posts UiRunnable case 1 with the results.
     */
    public final void onUserListReceived(JSONArray userIdList, JSONArray userNameList, JSONArray statusAList, JSONArray statusBList) {
        this.userListJson = new JSONArray();
        this.pendingUsersJson = new JSONArray();
        String[] idArray = new String[userIdList.length()];
        String[] nameArray = new String[userNameList.length()];
        ArrayList idList = new ArrayList();
        ArrayList shortList = new ArrayList();
        ArrayList statusAArrayList = new ArrayList();
        ArrayList statusBArrayList = new ArrayList();
        this.userNames.clear();
        this.userIds.clear();
        for (int i = 0; i < userIdList.length(); i++) {
            try {
                idArray[i] = userIdList.getString(i);
                nameArray[i] = userNameList.getString(i);
                idList.add(idArray[i]);
                // The short form is the five characters at positions 3 to 7 of each entry from
                // userNameList, so every entry needs at least eight characters.
                shortList.add(nameArray[i].substring(3, 8));
                statusAArrayList.add(statusAList.getBoolean(i));
                statusBArrayList.add(statusBList.getBoolean(i));
            } catch (JSONException e) {
            }
        }
        // One duration slot per user, all starting at 0.
        this.userDurations = new int[userIdList.length()];
        // The list has arrived, so the request ends here: its timer is cancelled and the socket
        // listener removed before the UI update is posted.
        this.stopUsersList();
        this.runOnUiThread(new UiRunnable(this, idArray, idList, shortList, statusAArrayList, statusBArrayList, nameArray, 1));
    }

    public final void onInviteReceived(int channelId, String senderName, String senderId) {
        // Only one invite dialog is shown at a time. While inviteShown is true, every further
        // invite is declined at once through replyToInvitation with false, without a prompt.
        if (!inviteShown) {
            inviteShown = true;
            try {
                Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(200);
            } catch (Exception e) {
            }
            // The sender id is cut to characters 3 to 7, the same five-character short form used
            // for the own id.
            String message = getString(R.string.INVITE_MESSAGE) + "\n\nName: " + senderName + "\nID: " + senderId.substring(3, 8) + "\nChannel: " + channelId + "\n";
            this.runOnUiThread(new DialogRunnable(this, message, senderName, senderId, channelId));
        } else {
            try {
                WalkieTalkieService.replyToInvitation(senderName, senderId, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the mode chooser. It cannot be cancelled, so the user has to pick a button:
     * ModeOptionClickListener cases 3, 4 and 5 for global, local and private, and
     * MainButtonClickListener case 14 for golden.
     */
    public final void showRoomDialog() {
        Dialog dialog = new Dialog(this);
        View view = this.getLayoutInflater().inflate(R.layout.activity_room, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        Button globalButton = (Button)view.findViewById(R.id.Room_Global_Button);
        Button localButton = (Button)view.findViewById(R.id.Room_Local_Button);
        Button privateButton = (Button)view.findViewById(R.id.Room_Private_Button);
        Button goldenButton = (Button)view.findViewById(R.id.Room_Golden_Button);
        globalButton.setOnClickListener(new ModeOptionClickListener(this, dialog, 3));
        localButton.setOnClickListener(new ModeOptionClickListener(this, dialog, 4));
        privateButton.setOnClickListener(new ModeOptionClickListener(this, dialog, 5));
        goldenButton.setOnClickListener(new MainButtonClickListener(this, 14));
    }

    /**
     * Offers the three subscriptions. The dialog needs the monthly and yearly products, and the
     * six-month product only adds its row when present; without monthly or yearly, an error dialog
     * is posted instead.
     */
    public final void showPurchaseDialog() {
        ProductDetails monthly = this.findSubscription("server_walkie_talkie_subscription");
        ProductDetails sixMonths = this.findSubscription("server_walkie_talkie_subscription6");
        ProductDetails yearly = this.findSubscription("server_walkie_talkie_subscription12");
        if(monthly != null) {
            if(yearly != null) {
                Dialog dialog = new Dialog(this);
                View view = this.getLayoutInflater().inflate(R.layout.activity_purchase_options, null);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                dialog.setTitle("");
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                Button monthlyIcon = (Button)view.findViewById(R.id.purchase_icon1);
                Button sixMonthsIcon = (Button)view.findViewById(R.id.purchase_icon2);
                Button yearlyIcon = (Button)view.findViewById(R.id.purchase_icon3);
                TextView monthlyText = (TextView)view.findViewById(R.id.purchase_txt1);
                TextView sixMonthsText = (TextView)view.findViewById(R.id.purchase_txt2);
                TextView yearlyText = (TextView)view.findViewById(R.id.purchase_txt3);
                String monthlyPrice = MainActivity.getOfferPrice(monthly);
                String sixMonthsPrice = MainActivity.getOfferPrice(sixMonths);
                String yearlyPrice = MainActivity.getOfferPrice(yearly);
                // A missing price shows as "---", e.g. a monthly product whose offers have no
                // phase with phaseKind 0.
                String monthlyLabel = monthlyPrice == null ? "---" : monthlyPrice;
                String sixMonthsLabel = sixMonthsPrice == null ? "---" : sixMonthsPrice;
                String yearlyLabel = yearlyPrice == null ? "---" : yearlyPrice;
                monthlyText.setText(this.getString(R.string.MONTHLY_SUBSCRIPTION) + '\n' + monthlyLabel + ' ' + this.getString(R.string.EVERY_MONTH));
                sixMonthsText.setText(this.getString(R.string.SIX_MONTHS_SUBSCRIPTION) + '\n' + sixMonthsLabel + ' ' + this.getString(R.string.EVERY_SIX_MONTHS));
                yearlyText.setText(this.getString(R.string.YEARLY_SUBSCRIPTION) + '\n' + yearlyLabel + ' ' + this.getString(R.string.EVERY_YEAR));
                // The six-month row is hidden when that product is missing, but its text was
                // already set above with "---".
                if(sixMonths == null) {
                    sixMonthsIcon.setVisibility(View.GONE);
                    sixMonthsText.setVisibility(View.GONE);
                }

                // Icon and text of each row share one listener, so either starts the same option:
                // 0 monthly, 1 six months, 2 yearly.
                ActionClickListener monthlyListener = new ActionClickListener(this, dialog, 0);
                View.OnClickListener sixMonthsListener = new ActionClickListener(this, dialog, 1);
                View.OnClickListener yearlyListener = new ActionClickListener(this, dialog, 2);
                monthlyIcon.setOnClickListener(monthlyListener);
                monthlyText.setOnClickListener(monthlyListener);
                sixMonthsIcon.setOnClickListener(sixMonthsListener);
                sixMonthsText.setOnClickListener(sixMonthsListener);
                yearlyIcon.setOnClickListener(yearlyListener);
                yearlyText.setOnClickListener(yearlyListener);
                return;
            }
        }

        String title = this.getString(R.string.UPGRADE);
        String message = this.getString(R.string.UPGRADE_SERVER_CONNECTION_ERROR);
        String okText = this.getString(R.string.OK);
        this.runOnUiThread(new DialogRunnable(this, title, message, okText));
    }

    /**
     * Cancels the scan countdown and unchecks the scan switch; once its listener is attached,
     * unchecking also runs ToggleSwitchListener case 1.
     */
    public final void stopScan() {
        CountDownTimer timer = this.scanTimer;
        if(timer != null) {
            timer.cancel();
        }

        scanButton.setChecked(false);
    }

    /**
     * Stops the service only if it is running; stopRequested is set before stopService so the
     * service can tell that the stop was asked for.
     */
    public final void stopWalkieService() {
        if(this.isServiceRunning()) {
            try {
                WalkieTalkieService.stopRequested = true;
            }
            catch(Exception e) {
            }

            this.stopService(new Intent(this, WalkieTalkieService.class));
            // Releasing here means onDestroy's isHeld check then skips a second release.
            this.wakeLock.release();
        }
    }

    /**
     * Powers the radio off: it saves MEM1 false, redraws, plays sound 2, disconnects the socket,
     * sets the stop flag, ends the talk thread and any user list request. Each service step sits
     * in its own try, so a failure there does not skip the steps after it.
     */
    public final void turnOffPower() {
        MainActivity.powerOn = false;
        // commit writes the power state synchronously, before the UI is redrawn.
        SharedPreferences.Editor editor = AppPreferences.getInstance(this).prefs.edit().putBoolean("MEM1", MainActivity.powerOn);
        editor.commit();
        this.updatePowerState();
        MainActivity.playSound(2);
        try {
            WalkieTalkieService service = this.walkieService;
            // restarting is cleared before the disconnect, and the server URL is then reset from
            // the walkietalkie.server system property or its default.
            WalkieTalkieService.restarting = false;
            service.disconnectSocket();
            WalkieTalkieService.serverUrl = System.getProperty("walkietalkie.server", "https://radio-host.example:1002/");
        }
        catch(Exception e) {
        }

        try {
            WalkieTalkieService.stopRequested = true;
        }
        catch(Exception e) {
        }

        if(this.talkThread != null) {
            this.talkThread.interrupt();
            this.talkThread = null;
        }

        // Any open user list request ends with the power.
        this.stopUsersList();
    }

    /**
     * Saves coinCount as MEM12, the key onCreate reads, and shows the new count.
     */
    public final void updateCoinDisplay() {
        SharedPreferences.Editor editor = AppPreferences.getInstance(this).prefs.edit().putInt("MEM12", MainActivity.coinCount);
        editor.commit();
        MainActivity.coinDisplay.setText("" + MainActivity.coinCount);
    }

    /**
     * Applies settings sent by the server: hold limit, wait, channel count, free channel limit,
     * warnings and video size, plus a default channel for an unset one. It refreshes the alert
     * texts, and powers off when forcePowerOff is set.
     */
    public final void applySettings(int pttTimeout, int waitTime, int channelLimit, int warnings, int videoWidth, int videoHeight, boolean forcePowerOff, int freeLimit, int defaultChannel) {
        MainActivity.pttTimeoutSecs = pttTimeout;
        MainActivity.waitSeconds = waitTime;
        MainActivity.maxChannel = channelLimit;
        MainActivity.freeChannelLimit = freeLimit;
        MainActivity.warningLimit = warnings;
        // Channel 0 means unset: it takes defaultChannel, or 1 when that is also 0; e.g.
        // defaultChannel 0 ends as channel 1, which is saved and shown.
        if(MainActivity.channel == 0) {
            MainActivity.channel = defaultChannel;
            AppPreferences.getInstance(this).saveChannel(MainActivity.channel);
            MainActivity.channel = MainActivity.channel == 0 ? 1 : MainActivity.channel;
            AppPreferences.getInstance(this).saveChannel(MainActivity.channel);
            this.updateChannelDisplay();
        }

        // Without a camera controller the video size is skipped and the exception swallowed.
        try {
            MainActivity.cameraController.videoWidth = videoWidth;
            MainActivity.cameraController.videoHeight = videoHeight;
        }
        catch(Exception e) {
        }

        MainActivity.updateAlertMessages();
        // The forced power-off comes after the new settings and alert texts are in place.
        if(forcePowerOff) {
            this.turnOffPower();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main);
        MainActivity.language = Locale.getDefault().getLanguage();
        // The lock stays held until the service is stopped or this screen is destroyed.
        PowerManager powerManager = (PowerManager)this.getSystemService(POWER_SERVICE);
        (this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag")).acquire();
        // usageTimer starts only while MEM18 is below 300 and MEM19 is below 2. onStop cancels
        // it.
        if(AppPreferences.getInstance(this).prefs.getInt("MEM18", 0) < 300) {
            if(AppPreferences.getInstance(this).prefs.getInt("MEM19", 0) < 2) {
                CountDownTimer timer = this.usageTimer;
                if(timer != null) {
                    timer.start();
                }
            }
        }

        // LoggingCallback receives the result of the Mobile Ads initialization.
        MobileAds.initialize(this, new LoggingCallback());
        this.adsContainer = (LinearLayout)this.findViewById(R.id.adsContainer);
        this.adView = (AdView)this.findViewById(R.id.adView);
        this.adView.setAdListener(new EmptyAdCallback());
        // Set this early because static helpers used below, such as playSound and the
        // ViewRevealRunnable post, reach the screen through this field.
        MainActivity.activity = this;
        this.drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        // Sync the drawer toggle indicator and its description with the drawer state
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout);
        this.drawerLayout.addDrawerListener(toggle);
        // The toggle indicator is drawn open (1) or closed (0) to match
        // the current state of the start drawer.
        View drawer = toggle.drawerLayout.findDrawerWithGravity(Gravity.START);
        boolean drawerOpen = (drawer == null) ? false : DrawerLayout.isDrawerOpen(drawer);
        if(drawerOpen) {
            toggle.setPosition(1f);
        }
        else {
            toggle.setPosition(0f);
        }

        // The drawer's open or closed state also picks the accessibility description, open or
        // close, for the navigation button.
        int descriptionRes = 0;
        Drawable icon = toggle.slider;
        drawer = toggle.drawerLayout.findDrawerWithGravity(Gravity.START);
        drawerOpen = drawer == null ? false : DrawerLayout.isDrawerOpen(drawer);
        if(drawerOpen) {
            descriptionRes = toggle.openDrawerContentDescRes;
        }
        else {
            descriptionRes = toggle.closeDrawerContentDescRes;
        }

        ActionBarDrawerToggle.Delegate delegateWrapper = toggle.activityImpl;
        // With DISPLAY_HOME_AS_UP (bit 4) off, warnedForDisplayHomeAsUp is set to true, and the
        // icon below is cleared instead of shown.
        if(!toggle.warnedForDisplayHomeAsUp) {
            AppCompatDelegate delegate = (AppCompatDelegate)delegateWrapper.appCompatDelegate;
            delegate.ensureSubDecor();
            ToolbarActionBar actionBar = delegate.actionBar;
            boolean homeAsUp = false;
            if(actionBar != null) {
                ToolbarWidgetWrapper wrapper = (ToolbarWidgetWrapper)actionBar.decorToolbar;
                if((wrapper.displayOpts & 4) != 0) {
                    homeAsUp = true;
                }
            }
            if(!homeAsUp) {
                toggle.warnedForDisplayHomeAsUp = true;
            }
        }

        AppCompatDelegate delegate = (AppCompatDelegate)delegateWrapper.appCompatDelegate;
        delegate.ensureSubDecor();
        ToolbarActionBar actionBar = delegate.actionBar;
        if(actionBar != null) {
            ToolbarWidgetWrapper wrapper = (ToolbarWidgetWrapper)actionBar.decorToolbar;
            wrapper.navIcon = icon;
            Toolbar toolbar = wrapper.toolbar;
            // The navigation icon is shown only when DISPLAY_HOME_AS_UP (bit 4) is set. A null
            // icon falls back to wrapper.defaultNavigationIcon.
            if((wrapper.displayOpts & 4) != 0) {
                toolbar.setNavigationIcon(icon == null ? wrapper.defaultNavigationIcon : icon);
            }
            else {
                toolbar.setNavigationIcon(null);
            }

            ToolbarWidgetWrapper descriptionWrapper = (ToolbarWidgetWrapper)actionBar.decorToolbar;
            String description = descriptionRes != 0 ? descriptionWrapper.toolbar.getContext().getString(descriptionRes) : null;
            descriptionWrapper.homeDescription = description;
            descriptionWrapper.updateHomeAccessibility();
        }

        // The listener is attached before the menu is inflated; item taps go to
        // onNavigationItemSelected.
        NavigationView navigationView = (NavigationView)this.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.inflateMenu(R.menu.drawer_menu);
        this.powerButton = (ToggleButton)this.findViewById(R.id.Main_Power_Button);
        MainActivity.radioDisplay = this.findViewById(R.id.Main_Radio_Display);
        this.selfIdDisplay = (TextView)this.findViewById(R.id.Main_Self_Id_Display);
        this.channelDisplay = (TextView)this.findViewById(R.id.Main_Channel_Display);
        this.onlineUsersNumber = (TextView)this.findViewById(R.id.Main_Online_Users_Number);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "DS-DIGIB.TTF");
        this.channelDisplay.setTypeface(typeface);
        this.bannerScroller = (TextView)this.findViewById(R.id.Main_Banner_Scroller);
        this.bannerScroller.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.bannerScroller.setSingleLine(true);
        this.bannerScroller.setMarqueeRepeatLimit(-1);
        this.bannerScroller.setSelected(true);
        this.channelUpButton = (Button)this.findViewById(R.id.Main_Channel_Up_Button);
        this.channelDownButton = (Button)this.findViewById(R.id.Main_Channel_Dn_Button);
        this.scanButton = (ToggleButton)this.findViewById(R.id.Main_Channel_Scan_Button);
        this.volumeUpButton = (Button)this.findViewById(R.id.Main_Volume_Up_Button);
        this.volumeDownButton = (Button)this.findViewById(R.id.Main_Volume_Dn_Button);
        MainActivity.volumeDisplay = this.findViewById(R.id.Main_Volume_Display);
        MainActivity.micLevelDisplay = this.findViewById(R.id.Main_Mic_Level_Display);
        this.talkerShortId = (TextView)this.findViewById(R.id.Main_Talker_Short_Id);
        this.talkerName = (TextView)this.findViewById(R.id.Main_Talker_Name);
        MainActivity.dollarDisplay = this.findViewById(R.id.Main_Dollar_Display);
        MainActivity.lockDisplay = this.findViewById(R.id.Main_Lock_Display);
        MainActivity.muteDisplay = this.findViewById(R.id.Main_Mute_Display);
        this.pttButton = (Button)this.findViewById(R.id.Main_Ptt_Button);
        MainActivity.networkBusyAlert = (TextView)this.findViewById(R.id.Main_Network_Busy_Alert_Message);
        // Each banner is registered in a state holder with its own AlertClickListener case: 0
        // network busy, 2 network, 1 channel full, 5 recorder error, 4 PTT hold, 3 PTT busy, 6
        // warning.
        TertiaryViewState networkBusyState = new TertiaryViewState();
        networkBusyState.textView = MainActivity.networkBusyAlert;
        MainActivity.networkBusyAlert.setOnClickListener(new AlertClickListener(0));
        TertiaryViewState.networkBusy = networkBusyState;
        MainActivity.networkAlert = (TextView)this.findViewById(R.id.Main_Network_Alert_Message);
        PrimaryViewState networkState = new PrimaryViewState();
        networkState.textView = MainActivity.networkAlert;
        MainActivity.networkAlert.setOnClickListener(new AlertClickListener(2));
        PrimaryViewState.network = networkState;
        MainActivity.channelFullAlert = (TextView)this.findViewById(R.id.Main_Channel_Full_Alert_Message);
        SecondaryViewState channelFullState = new SecondaryViewState();
        channelFullState.textView = MainActivity.channelFullAlert;
        MainActivity.channelFullAlert.setOnClickListener(new AlertClickListener(1));
        SecondaryViewState.channelFull = channelFullState;
        MainActivity.recorderErrorAlert = (TextView)this.findViewById(R.id.Main_Recorder_Error_Alert_Message);
        PrimaryViewState recorderErrorState = new PrimaryViewState();
        recorderErrorState.textView = MainActivity.recorderErrorAlert;
        MainActivity.recorderErrorAlert.setOnClickListener(new AlertClickListener(5));
        PrimaryViewState.recorderError = recorderErrorState;
        MainActivity.pttHoldAlert = (TextView)this.findViewById(R.id.Main_Ptt_Hold_Alert_Message);
        SecondaryViewState pttHoldState = new SecondaryViewState();
        pttHoldState.textView = MainActivity.pttHoldAlert;
        MainActivity.pttHoldAlert.setOnClickListener(new AlertClickListener(4));
        SecondaryViewState.pttHold = pttHoldState;
        MainActivity.pttBusyAlert = (TextView)this.findViewById(R.id.Main_Ptt_Busy_Alert_Message);
        TertiaryViewState pttBusyState = new TertiaryViewState();
        pttBusyState.textView = MainActivity.pttBusyAlert;
        MainActivity.pttBusyAlert.setOnClickListener(new AlertClickListener(3));
        TertiaryViewState.pttBusy = pttBusyState;
        MainActivity.warningAlert = (TextView)this.findViewById(R.id.Main_Warning_Alert_Message);
        TertiaryViewState warningState = new TertiaryViewState();
        warningState.textView = MainActivity.warningAlert;
        MainActivity.warningAlert.setOnClickListener(new AlertClickListener(6));
        TertiaryViewState.warning = warningState;
        MainActivity.userVideoView = (ImageView)this.findViewById(R.id.Main_User_Video_View);
        this.cameraSurface = (SurfaceView)this.findViewById(R.id.Main_Camera_Surface_View);
        this.cameraButton = (ToggleButton)this.findViewById(R.id.Main_Camera_Button);
        // The camera and privacy switches start from their MEM9 and MEM3 preferences. Their
        // listeners are attached at the end of onCreate, so these calls do not run the handlers.
        this.cameraButton.setChecked(AppPreferences.getInstance(this).prefs.getBoolean("MEM9", false));
        this.privacyLockButton = (ToggleButton)this.findViewById(R.id.Main_Privacy_Lock_Button);
        this.privacyLockButton.setChecked(AppPreferences.getInstance(this).prefs.getBoolean("MEM3", false));
        this.voiceChangeButton = (Button)this.findViewById(R.id.Main_Voice_Change_Button);
        this.helpImageButton = (Button)this.findViewById(R.id.Main_Help_Image_Button);
        this.helpImageButton.setOnClickListener(this.helpClickListener);
        this.menuButton = (Button)this.findViewById(R.id.Main_Menu_Button);
        this.modeButton = (Button)this.findViewById(R.id.Main_Mode_Button);
        MainActivity.pttTimeoutDisplay = (TextView)this.findViewById(R.id.Main_Ptt_Timeout_Display);
        this.usersListButton = (Button)this.findViewById(R.id.Main_Users_List_Request_Button);
        this.coinButton = (Button)this.findViewById(R.id.Main_Coin_Button);
        MainActivity.coinDisplay = (TextView)this.findViewById(R.id.Main_Coin_Display);
        this.reportButton = (Button)this.findViewById(R.id.Main_Report_Button);
        this.websiteButton = (Button)this.findViewById(R.id.Main_Website_Button);
        this.adIconLayout = (CardView)this.findViewById(R.id.Main_Ad_Icon_Layout);
        this.adIconButton = (ImageView)this.findViewById(R.id.Main_Ad_Icon_Button);
        MainActivity.adIconShine = this.findViewById(R.id.Main_Ad_Icon_Shine);
        // LoopAnimationListener gets the same animation so it can restart it when it ends.
        Animation shineAnimation = AnimationUtils.loadAnimation(this, R.anim.left_right);
        MainActivity.adIconShine.startAnimation(shineAnimation);
        shineAnimation.setAnimationListener(new LoopAnimationListener(shineAnimation));
        // The drawer header's first child holds the id and name views; the name comes from
        // preferences.
        View header = navigationView.presenter.headerLayout.getChildAt(0);
        MainActivity.navHeaderId = (TextView)header.findViewById(R.id.Navigation_Header_Id_View);
        MainActivity.navHeaderName = (TextView)header.findViewById(R.id.Navigation_Header_Name_View);
        MainActivity.navHeaderName.setText(AppPreferences.getInstance(this).getUserName());
        MainActivity.soundIds = new HashMap();
        // Up to 10 sounds play at once on the music stream. SoundLoader fills soundIds
        // asynchronously, so playSound calls made before it finishes are silent. An earlier
        // screen's pool is released first.
        if(MainActivity.soundPool != null) {
            MainActivity.soundPool.release();
        }
        MainActivity.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        new SoundLoader(1, this).execute(new Integer[0]);
        // The saved power state is read before the service check so both decide whether the saved
        // channel survives.
        MainActivity.powerOn = AppPreferences.getInstance(this).isPowerOn();
        boolean serviceRunning = false;
        try {
            serviceRunning = this.isServiceRunning();
        }
        catch(Exception e) {
        }

        // The saved channel is reset to 0 unless the radio was on and its service is still
        // running.
        if(!MainActivity.powerOn || !serviceRunning) {
            AppPreferences.getInstance(this).saveChannel(0);
        }

        if(AppPreferences.getInstance(this).prefs.getBoolean("MEM16", false)) {
            try {
                MainActivity.activity.runOnUiThread(new ViewRevealRunnable(4));
            }
            catch(Exception e) {
            }
        }

        // MEM2 defaults to 0, which applySettings later replaces with the server's default
        // channel.
        MainActivity.channel = AppPreferences.getInstance(this).prefs.getInt("MEM2", 0);
        this.tutorialStage = AppPreferences.getInstance(this).getTutorialStage();
        // A first run starts with 300 coins.
        MainActivity.coinCount = AppPreferences.getInstance(this).prefs.getInt("MEM12", 300);
        MainActivity.coinDisplay.setText("" + MainActivity.coinCount);
        // At tutorial stage 0 the help overlay is shown and the radio powered off, so the tutorial
        // runs with the controls disabled.
        if(this.tutorialStage == 0) {
            this.helpImageButton.setVisibility(View.VISIBLE);
            this.helpImageButton.setClickable(true);
            if(MainActivity.powerOn) {
                this.turnOffPower();
            }

            this.setHelpImage(0);
            this.tutorialActive = true;
        }
        else {
            this.tutorialActive = false;
        }

        // The displays are drawn only after power, channel and tutorial state are settled; the
        // switch listeners are not attached yet, so the setChecked calls inside do not run the
        // handlers.
        this.updatePowerState();
        this.updateModeDisplay();
        MainActivity.updateAlertMessages();
        // On either phone type androidId is read from the android_id setting and simSerial ends as
        // "0".
        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
        if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            MainActivity.androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
            MainActivity.simSerial = null;
        }
        else {
            MainActivity.androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
            MainActivity.simSerial = null;
        }

        if(MainActivity.simSerial == null) {
            MainActivity.simSerial = "0";
        }

        // The rotation moves the first five characters to the end: "abcdefghij" becomes
        // "fghijabcde", whose characters 3 to 7, "ijabc", are shown as the own short id. The id
        // needs at least eight characters.
        String rawId = MainActivity.androidId;
        MainActivity.androidId = rawId.substring(5, rawId.length()) + MainActivity.androidId.substring(0, 5);
        this.selfIdDisplay.setText(MainActivity.androidId.substring(3, 8));
        MainActivity.navHeaderId.setText(MainActivity.androidId.substring(3, 8));
        this.updateVolumeLevel();
        // On API 26 and up the service is started through ApiCompat.startForegroundCompat, below
        // that with startService; a running service is left alone.
        if(!this.isServiceRunning()) {
            Intent serviceIntent = new Intent(this, WalkieTalkieService.class);
            if(Build.VERSION.SDK_INT >= 26) {
                ApiCompat.startForegroundCompat(this, serviceIntent);
            }
            else {
                this.startService(serviceIntent);
            }
        }

        BillingClient.Builder builder = new BillingClient.Builder(this);
        builder.purchasesUpdatedListener = this.purchaseListener;
        builder.pendingPurchasesParams = new PendingPurchasesParams(9);
        // The two checks mirror the billing library's builder rules; with the values set just
        // above, both pass.
        if(builder.purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        if(builder.pendingPurchasesParams == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        PendingPurchasesParams pendingPurchases = (PendingPurchasesParams)builder.pendingPurchasesParams;
        // builder.purchasesUpdatedListener was checked just above, so only the listener-taking
        // constructor can be reached.
        BillingClient client = builder.purchasesUpdatedListener != null ? new BillingClient(pendingPurchases, this, (BillingUpdateHandler)builder.purchasesUpdatedListener, builder) : new BillingClient(pendingPurchases, this, builder);
        this.billingClient = client;
        // SubscriptionQuery handles the connection result once the billing service connects.
        client.startConnection(new SubscriptionQuery(this));
        // Without a network, AppDialogRunnable case 1 is posted.
        if(!this.isNetworkConnected()) {
            this.runOnUiThread(new AppDialogRunnable(this, 1));
        }

        // With ads removed, the banner is dropped at once and no consent request is made.
        MainActivity.adsRemoved = AppPreferences.getInstance(this).prefs.getBoolean("MEM11", false);
        if(MainActivity.adsRemoved) {
            this.removeAds();
        }
        else {
            // Without ad removal, the saved muted list is emptied and the privacy lock turned off
            // in preferences and on the switch, then consent info is requested, with
            // AdRewardListener and BillingRefreshListener getting the result.
            ArrayList mutedUsers = new ArrayList<>();
            AppPreferences.getInstance(this).saveMutedUsers(mutedUsers);
            AppPreferences.getInstance(this).setPrivacyLock(false);
            this.privacyLockButton.setChecked(false);
            ConsentRequestParameters requestParameters = new ConsentRequestParameters();
            ConsentInformationHolder consentHolder = ConsentSdkInstance.getInstance(this).informationHolder;
            this.consentInformation = consentHolder.getConsentInformation();
            this.consentInformation.requestConsentInfoUpdate(this, requestParameters, new AdRewardListener(this), new BillingRefreshListener(this));
        }

        try {
            // A message the service got while no screen was shown is handed over here:
            // MessageReceiveRunnable gets the sender, channel and text, and a one-entry recipients
            // array holding the sender id. The flag is cleared after the post.
            if(WalkieTalkieService.messagePending) {
                int messageChannel = WalkieTalkieService.messageChannel;
                String senderId = WalkieTalkieService.messageSenderId;
                String shortId = WalkieTalkieService.messageSenderShortId;
                String senderName = WalkieTalkieService.messageSenderName;
                String messageText = WalkieTalkieService.messageText;
                JSONArray recipients = new JSONArray();
                recipients.put(senderId);
                this.runOnUiThread(new MessageReceiveRunnable(this, senderName, shortId, messageChannel, messageText, recipients, senderId));
                WalkieTalkieService.messagePending = false;
            }
        }
        catch(Exception e) {
        }

        try {
            // The same handover for an invite, flagged through invitationPending and carried in
            // invitationChannel, invitationSenderName and invitationSenderId. onInviteReceived applies the one-dialog rule.
            if(WalkieTalkieService.invitationPending) {
                int inviteChannel = WalkieTalkieService.invitationChannel;
                String inviteName = WalkieTalkieService.invitationSenderName;
                String inviteId = WalkieTalkieService.invitationSenderId;
                this.onInviteReceived(inviteChannel, inviteName, inviteId);
                WalkieTalkieService.invitationPending = false;
            }
        }
        catch(Exception e) {
        }

        // The camera is set up after the service start request and the pending handovers.
        this.initCamera();
        // Listeners go on last, so the restored state set above does not fire them. The numbers
        // are case numbers inside the shared listener classes.
        this.adIconButton.setOnTouchListener(new TouchHandler(0, this));
        this.websiteButton.setOnClickListener(new MainButtonClickListener(this, 0));
        this.powerButton.setOnCheckedChangeListener(new ToggleSwitchListener(this, 0));
        this.channelDisplay.setOnClickListener(new MainButtonClickListener(this, 1));
        this.channelUpButton.setOnClickListener(new MainButtonClickListener(this, 2));
        this.channelDownButton.setOnClickListener(new MainButtonClickListener(this, 3));
        this.scanButton.setOnCheckedChangeListener(new ToggleSwitchListener(this, 1));
        this.volumeUpButton.setOnClickListener(new MainButtonClickListener(this, 4));
        this.volumeDownButton.setOnClickListener(new MainButtonClickListener(this, 5));
        this.pttButton.setOnTouchListener(new TouchHandler(1, this));
        this.cameraButton.setOnCheckedChangeListener(new ToggleSwitchListener(this, 2));
        this.privacyLockButton.setOnCheckedChangeListener(new ToggleSwitchListener(this, 3));
        this.voiceChangeButton.setOnClickListener(new MainButtonClickListener(this, 6));
        this.usersListButton.setOnClickListener(new MainButtonClickListener(this, 7));
        this.coinButton.setOnClickListener(new MainButtonClickListener(this, 8));
        this.reportButton.setOnClickListener(new MainButtonClickListener(this, 9));
        this.menuButton.setOnClickListener(new MainButtonClickListener(this, 10));
        MainActivity.muteDisplay.setOnClickListener(new MainButtonClickListener(this, 11));
        this.modeButton.setOnClickListener(new MainButtonClickListener(this, 12));
    }

    /**
     * Ends the screen: it stops the service when powered off, releases the wake lock if still
     * held, frees recorder and camera, ends any user list request and cancels every timer. A
     * powered-on radio keeps its service running.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        MainActivity.visible = false;
        if(!MainActivity.powerOn) {
            this.stopWalkieService();
        }

        // A powered radio keeps its service, but this screen's wake lock ends with it.
        if(this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }

        // Same abort-then-release order as resetPttState, with failures ignored.
        if(MainActivity.pttRecorder != null) {
            try {
                MainActivity.pttRecorder.abort();
                MainActivity.pttRecorder.release();
            }
            catch(Exception e) {
            }

            MainActivity.pttRecorder = null;
        }

        if(MainActivity.cameraController != null) {
            MainActivity.cameraController.release();
            MainActivity.cameraController = null;
        }

        if(this.rewardAd != null) {
            this.rewardAd = null;
        }

        try {
            this.stopUsersList();
        }
        catch(Exception e) {
        }

        // Every timer is cancelled and nulled in one try; if one is already null, the exception
        // skips the ones after it.
        try {
            this.userListTimer.cancel();
            this.userListTimer = null;
            this.scanTimer.cancel();
            this.scanTimer = null;
            this.transmitEndTimer.cancel();
            this.transmitEndTimer = null;
            this.talkResetTimer.cancel();
            this.talkResetTimer = null;
            this.talkTimer.cancel();
            this.talkTimer = null;
            this.invitationTimer.cancel();
            this.invitationTimer = null;
            this.usageTimer.cancel();
            this.usageTimer = null;
        }
        catch(Exception e) {
        }
    }

    /**
     * Handles volume keys 24 and 25 by playing a click and redrawing the level, and back key 4 by
     * closing the drawer, stepping the tutorial, or sending the user to the home screen. It
     * returns false in every case.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == 24 || keyCode == 25) {
            MainActivity.playSound(0);
            this.updateVolumeLevel();
            MainActivity.updateVolumeDisplay();
        }

        if(keyCode != 4) {
            return false;
        }

        DrawerLayout layout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        View drawer = layout.findDrawerWithGravity(Gravity.START);
        // An open start drawer takes the back press first, so it never reaches the tutorial or
        // home step.
        if((drawer == null) ? false : DrawerLayout.isDrawerOpen(drawer)) {
            layout.closeDrawers();
            return false;
        }

        if(this.tutorialStage == 0) {
            this.handleBackPress();
            return false;
        }

        // Going to the home screen leaves this activity alive instead of finishing it, so the
        // radio keeps running.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        this.startActivity(homeIntent);
        return false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 is the camera request. An empty grantResults, as on a cancelled
        // request, leaves the button unchanged.
        if (requestCode == 0 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraDialog();
            } else {
                cameraButton.setChecked(false);
            }
        }
    }

    /**
     * visible is set before super.onResume.
     */
    @Override
    public final void onResume() {
        MainActivity.visible = true;
        super.onResume();
    }

    /**
     * Binding with BIND_AUTO_CREATE creates the service if it is not running; serviceConnection
     * receives the binding.
     */
    @Override
    public final void onStart() {
        super.onStart();
        MainActivity.visible = true;
        this.bindService(new Intent(this, WalkieTalkieService.class), this.serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        MainActivity.visible = false;
        try {
            // unbindService throws when no binding exists; that is ignored.
            this.unbindService(this.serviceConnection);
        }
        catch(Exception e) {
        }

        this.stopUsersList();
        CountDownTimer timer = this.usageTimer;
        if(timer != null) {
            timer.cancel();
        }

        // Only a held push-to-talk is ended on stop; otherwise the method returns here.
        if(!MainActivity.pttPressed) {
            return;
        }

        this.stopPtt();
    }

    /**
     * The drawer's item handler: the user name screen, told it was opened from here, and the
     * settings screen. Any item closes the drawer.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.nav_user_name) {
            MainActivity.settingsInvoked = true;
            this.startActivity(new Intent(this, UserNameActivity.class));
        }
        else if(id == R.id.nav_settings) {
            this.startActivity(new Intent(this, SettingsActivity.class));
        }

        this.drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Runs after applySettings when the server asked for it; redraws the power state.
     */
    public final void refreshSessionInfo() {
        this.updatePowerState();
    }

    /**
     * While the service connects, the online users count is unknown.
     */
    public final void showConnecting() {
        MainActivity.onlineUsersPanel.reset();
    }

    /**
     * The acknowledge-purchase listener. The purchase is already granted when it is acknowledged,
     * so the result needs no handling.
     */
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }

    /**
     * Blanks the online users count. reset posts this runnable to the UI thread through
     * MainActivity.activity, which run also uses to reach the text view.
     */
    public static final class OnlineUsersPanel implements Runnable {
        /**
         * Blanks the online users count on the UI thread; throws while no activity exists.
         */
        public final void reset() {
            MainActivity.activity.runOnUiThread(this);
        }

        @Override
        public final void run() {
            // A single space, the same blank value updatePowerState writes on power off.
            MainActivity.activity.onlineUsersNumber.setText(" ");
        }
    }
}
