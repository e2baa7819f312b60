/*
 * Drives the first run end to end under Robolectric. A launcher start shows the privacy notice,
 * accepting it requests three permissions, granting them opens the user-name screen, and a saved
 * name opens the radio screen with its four-page help overlay. Each screen is built from the
 * intent the previous one started, read with the shadow's getNextStartedActivity, so the test
 * follows the same hand-offs the app makes. Preferences written in one step, such as the user name
 * and the tutorial stage, decide where a later start goes.
 */
package masih.vahida.serverwalkietalkie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.prefs.AppPreferences;
import app.tasks.AdLoadListener;
import com.google.android.gms.internal.ads.bq;
import masih.vahida.serverwalkietalkie.extra.settings.UserNameActivity;
import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * Order matters: the first test compares this array, as a list, with the permissions the
     * splash actually requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.USE_FULL_SCREEN_INTENT};

    /** A first start from the launcher: the privacy notice shows 2 s after the window gets focus. */
    private static SplashActivity splashWithNotice() {
        // The window-focus change is what starts the 2 s delay, so the notice exists only after
        // both focus and the idle below.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        Radio.idle(2000);
        return splash;
    }

    private static String startedClass(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An implicit intent has no component, so its action is returned instead; null means
        // nothing more was started, since each call consumes the next recorded intent.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void firstStartGoesThroughPrivacyPermissionsNameAndTutorial() {
        SplashActivity splash = splashWithNotice();
        Dialog notice = ShadowDialog.getLatestDialog();
        String text = ((TextView) notice.findViewById(R.id.Privacy_Policy_Text)).getText().toString();
        // Checks that the notice shows the policy text itself, not only an empty view.
        assertTrue(text, text.contains("talk.\nNothing is stored"));
        notice.findViewById(R.id.Privacy_Policy_Accept_Button).performClick();
        assertFalse(notice.isShowing());

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The request is made only once the notice is accepted.
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // Its app is used below to read the preferences the screens write.
        Radio radio = new Radio();
        // A new int[3] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so all three
        // permissions count as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[3]);
        Radio.idle();
        Intent toName = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserNameActivity.class.getName(), toName.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so the name screen starts exactly as the app would
        // start it.
        UserNameActivity nameScreen = Robolectric.buildActivity(UserNameActivity.class, toName).setup().get();
        // With no saved name, the field is prefilled with the device model.
        assertEquals(Build.MODEL, nameScreen.userNameField.getText().toString());
        nameScreen.userNameField.setText("  Alice ");
        nameScreen.findViewById(R.id.btn_login).performClick();
        // The spaces around the typed name are trimmed before it is saved.
        assertEquals("Alice", AppPreferences.getInstance(radio.app).getUserName());
        Intent toRadio = shadowOf(nameScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toRadio.getComponent().getClassName());

        MainActivity screen = radio.open(toRadio);
        assertEquals(View.VISIBLE, screen.helpImageButton.getVisibility());
        int[] pages = {R.drawable.help1_en, R.drawable.help2_en, R.drawable.help3_en, R.drawable.help4_en};
        // Pages alternate back key and tap: page 0 back, 1 tap, 2 back, 3 tap. Either input moves
        // one page on, and the stage stays 0 until the fourth page is left.
        for (int page = 0; page < 4; page++) {
            assertEquals(pages[page], shadowOf(screen.helpImageButton.getBackground()).getCreatedFromResId());
            assertEquals(0, AppPreferences.getInstance(radio.app).getTutorialStage());
            if (page % 2 == 0) {
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                screen.helpImageButton.performClick();
            }
        }
        // After the last page the overlay hides, the room dialog opens and the stage becomes 1, so
        // the help is not shown again.
        assertEquals(View.INVISIBLE, screen.helpImageButton.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.Room_Global_Button).isShown());
        assertEquals(1, AppPreferences.getInstance(radio.app).getTutorialStage());
        radio.close();

        // A name is saved and the tutorial is done, so this start goes straight to the radio
        // screen with no notice.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Radio.idle();
        assertEquals(MainActivity.class.getName(), startedClass(later));
    }

    @Test
    public void denyingThePrivacyNoticeOrAPermissionEndsTheSplash() {
        SplashActivity denied = splashWithNotice();
        ShadowDialog.getLatestDialog().findViewById(R.id.Privacy_Policy_Deny_Button).performClick();
        assertTrue(denied.isFinishing());
        // Denying the notice ends the splash before any permission request.
        assertNull(shadowOf(denied).getLastRequestedPermission());

        SplashActivity refused = splashWithNotice();
        ShadowDialog.getLatestDialog().findViewById(R.id.Privacy_Policy_Accept_Button).performClick();
        // -1 is PackageManager.PERMISSION_DENIED, so the second of the three permissions is
        // refused.
        refused.onRequestPermissionsResult(0, PERMISSIONS, new int[]{0, -1, 0});
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(refused.getString(R.string.PERMISSION_ERROR), shadowOf(error).getMessage().toString());
        assertEquals(refused.getString(R.string.EXIT), error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The splash waits for the user to press Exit before it finishes.
        assertFalse(refused.isFinishing());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Radio.idle();
        assertTrue(refused.isFinishing());
        // The first call takes the permission-request intent recorded by the earlier request; the
        // second returns null, showing that no next screen was opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", startedClass(refused));
        assertNull(startedClass(refused));
    }

    @Test
    public void aShownInterstitialOrTheAdTimeoutAlsoLeadsOn() {
        new Radio();
        SplashActivity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ads SDK reports a loaded interstitial; it is shown and then dismissed.
        new AdLoadListener(shown, 0).onAdLoaded(new bq());
        Radio.idle();
        // The interstitial reference is cleared once the ad is dismissed.
        assertNull(shown.interstitialAd);
        assertEquals(UserNameActivity.class.getName(), startedClass(shown));

        SplashActivity waiting = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no ad loaded, only this timer moves the splash on.
        waiting.adTimeoutTimer.start();
        Radio.idle(14000);
        // At 14 s the timer has not fired.
        assertNull(startedClass(waiting));
        Radio.idle(1100);
        // By 15.1 s it has fired, so the timeout lies between those two times.
        assertEquals(UserNameActivity.class.getName(), startedClass(waiting));
    }

    @Test
    public void userNameRejectsEmptyLongAndBlankNames() {
        UserNameActivity nameScreen = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        // The second name has 13 characters, one over the limit; the third is only spaces and,
        // once trimmed, counts as empty.
        Object[][] cases = {{"", R.string.NO_USER_NAME_ERROR}, {"abcdefghijklm", R.string.LONG_USER_NAME_ERROR},
                {"    ", R.string.NO_USER_NAME_ERROR}};
        for (Object[] c : cases) {
            ShadowToast.reset();
            nameScreen.userNameField.setText((String) c[0]);
            nameScreen.findViewById(R.id.btn_login).performClick();
            assertEquals(nameScreen.getString((Integer) c[1]), ShadowToast.getTextOfLatestToast());
            assertFalse(nameScreen.isFinishing());
        }
        // None of the rejected attempts wrote a name.
        assertEquals("", AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getUserName());
        // Twelve characters is the longest name accepted.
        nameScreen.userNameField.setText("abcdefghijkl");
        nameScreen.findViewById(R.id.btn_login).performClick();
        assertEquals("abcdefghijkl", AppPreferences.getInstance(nameScreen).getUserName());
        assertTrue(nameScreen.isFinishing());
    }
}
