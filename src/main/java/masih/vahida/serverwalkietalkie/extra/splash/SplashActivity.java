/*
 * Runs the launch sequence. onCreate reads the intro flag MEM11, and if it is unset and a launch
 * has already been recorded, it starts a background task and asks for runtime permissions. Once
 * permissions are held, runConsentFlow either skips straight to openNextScreen or asks the consent
 * SDK for updated information, handing the outcome to callback objects that receive this activity.
 * openNextScreen picks MainActivity or UserNameActivity from the recorded launch stage and
 * finishes the splash. Separately, every time the window gains focus, a task is scheduled for two
 * seconds later.
 */
package masih.vahida.serverwalkietalkie.extra.splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.consent_sdk.ConsentSdkInstance;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import app.dispatch.TaskRunnable;

import listeners.ConsentUpdateCallback;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.extra.settings.UserNameActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import app.prefs.AppPreferences;

import app.tasks.AdLoadListener;
import app.tasks.DialogCancelListener;
import app.tasks.DialogClickListener;
import app.tasks.DispatchRunnable;
import tasks.FormErrorListener;

import app.callback.WalkieCountDownTimer;

public class SplashActivity extends Activity {
    /**
     * Sent with every permission request and checked in onRequestPermissionsResult, so results for
     * other request codes are ignored.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    public static int startMode;
    public boolean hasSeenIntro = false;
    public bq interstitialAd;
    public final String logTag = "Splash Activity";
    public boolean interstitialLoaded = false;
    /**
     * Guards loadInterstitialAd so that one activity instance issues at most one ad load and
     * starts the timeout timer once.
     */
    public boolean adRequested = false;
    public final WalkieCountDownTimer adTimeoutTimer = new WalkieCountDownTimer(this);
    public ConsentInformation consentInformation;

    public final void openNextScreen() {
        // Stage 0 means no launch has been recorded yet, so the user is sent to pick a name first.
        // In both branches the splash is finished so that Back does not return to it.
        if (AppPreferences.getInstance(this).getTutorialStage() != 0) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, UserNameActivity.class));
            finish();
        }
    }

    public final void loadInterstitialAd() {
        if (!adRequested) {
            AdRequest.Builder builder = new AdRequest.Builder(3);
            AdRequest request = new AdRequest(builder);
            InterstitialAd.load(
                    this,
                    getString(R.string.ADMOB_INTERSTITIAL_AD_UNIT_ID),
                    request,
                    new AdLoadListener(this, 0));
            // The timeout timer starts right after the load is issued, so the two run at the same
            // time.
            adTimeoutTimer.start();
            adRequested = true;
        }
    }

    public final void runConsentFlow() {
        // With the intro flag set, the consent request is skipped entirely.
        if (hasSeenIntro) {
            openNextScreen();
            return;
        }
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters();
        // Stored in a field rather than a local, so it stays reachable from this activity after
        // the asynchronous request returns.
        consentInformation = ConsentSdkInstance.getInstance(this).informationHolder.getConsentInformation();
        consentInformation.requestConsentInfoUpdate(this, consentRequestParameters,
                new ConsentUpdateCallback(3, this),
                new FormErrorListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hasSeenIntro = AppPreferences.getInstance(this).prefs.getBoolean("MEM11", false);
        //continue only when MEM11 is unset and a launch was already recorded
        if (!hasSeenIntro && AppPreferences.getInstance(this).getTutorialStage() != 0) {
            // The task runs on its own thread so that onCreate returns without waiting for it.
            new Thread(new DispatchRunnable(0, this)).start();
            requestRequiredPermissions();
        }
    }

    public final void requestRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, all three permissions must already be granted. If any is
            // missing, all three are requested together and the flow resumes in
            // onRequestPermissionsResult.
            if (!(ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.USE_FULL_SCREEN_INTENT)
                            == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.POST_NOTIFICATIONS,
                        Manifest.permission.USE_FULL_SCREEN_INTENT}, PERMISSION_REQUEST_CODE);
                return;
            }
            runConsentFlow();

        } else {
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                // Below Android 13, only microphone access is required.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
                    return;
                }
                runConsentFlow();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, leaves the screen as it
            // is, with no dialog and no consent flow.
            if (grantResults.length > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Results arrive in the order requested, so indices 0 to 2 are audio,
                    // notifications and full-screen intent. A single denial is enough to show the
                    // exit dialog.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                            || grantResults[1] != PackageManager.PERMISSION_GRANTED
                            || grantResults[2] != PackageManager.PERMISSION_GRANTED) {

                        new AlertDialog.Builder(SplashActivity.this)
                                .setMessage(getString(R.string.PERMISSION_ERROR))
                                .setPositiveButton(getString(R.string.EXIT), new DialogClickListener(0, this))
                                .setOnCancelListener(new DialogCancelListener(0, this))
                                .show();

                    } else {
                        runConsentFlow();
                    }
                } else {
                    if (!(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        new AlertDialog.Builder(SplashActivity.this)
                                .setMessage(getString(R.string.PERMISSION_ERROR))
                                .setPositiveButton(getString(R.string.EXIT), new DialogClickListener(0, this))
                                .setOnCancelListener(new DialogCancelListener(0, this))
                                .show();
                    } else {
                        runConsentFlow();
                    }
                }
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Created on the main thread, so the handler posts to the main looper. Each focus gain
            // schedules another task, so losing and regaining focus within two seconds queues more
            // than one.
            Handler handler = new Handler();
            handler.postDelayed(new TaskRunnable(5, this), 2000);
        }
    }
}
