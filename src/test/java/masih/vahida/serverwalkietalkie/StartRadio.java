/*
 * Walks the first-run path a new user takes: the splash's privacy notice, the user name screen,
 * then the radio screen. On the radio screen it pages through help and switches the power on.
 * print() writes the visible texts of each screen to stdout. It uses the server named by
 * -Dwalkietalkie.server or else starts a ServerStandIn, and gives this run a device id of its own.
 * It can stay on the channel for a set time, printing the online count whenever it changes.
 */
package masih.vahida.serverwalkietalkie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import masih.vahida.serverwalkietalkie.extra.settings.UserNameActivity;
import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: opens the launcher as a new user would, against the server stand-in, and prints
 * what each screen shows. Not one of the tests (surefire runs only *Test classes unless asked).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRadio {
    @Test
    public void start() throws Exception {
        // -Dwalkietalkie.server=http://127.0.0.1:PORT/ joins a server already running (a second instance, say)
        String given = System.getProperty("walkietalkie.server");
        // When a server is given, a lambda that does nothing fills the resource slot, so both
        // cases share one try-with-resources.
        try (AutoCloseable server = given == null ? new ServerStandIn() : () -> { }; Radio radio = new Radio()) {
            // Read again here, since ServerStandIn sets the property only when it started the
            // server.
            WalkieTalkieService.serverUrl = System.getProperty("walkietalkie.server");
            Settings.Secure.putString(radio.app.getContentResolver(), Settings.Secure.ANDROID_ID,
                    Long.toHexString(System.nanoTime() | 1L << 40));
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            // Window focus is given to the splash explicitly before the notice is awaited.
            splash.windowFocusChanged(true);
            Radio.waitFor("the privacy notice", () -> ShadowDialog.getLatestDialog() != null);
            Dialog notice = ShadowDialog.getLatestDialog();
            print("Privacy notice", notice.getWindow().getDecorView());
            notice.findViewById(R.id.Privacy_Policy_Accept_Button).performClick();
            // peek leaves the intent on the queue for getNextStartedActivity below.
            Radio.waitFor("the user name screen", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);

            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            UserNameActivity names = Robolectric.buildActivity(UserNameActivity.class, next).setup().get();
            print("User name", names.getWindow().getDecorView());
            ((EditText) names.findViewById(R.id.profile_un)).setText("Tester");
            names.findViewById(R.id.btn_login).performClick();

            MainActivity screen = radio.open(shadowOf(names).getNextStartedActivity());
            // Dismisses the latest dialog while it shows. The loop ends once the latest one is
            // dismissed or none exists.
            while (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().dismiss();
            }
            // Four clicks on the help button, with a frame after each.
            for (int page = 0; page < 4; page++) {
                screen.findViewById(R.id.Main_Help_Image_Button).performClick();
                Radio.idle();
            }
            screen.powerButton.performClick();
            Radio.waitFor("the channel and its banner", () -> screen.onlineUsersNumber.getText().toString().startsWith("Online")
                    && !screen.bannerScroller.getText().toString().equals("Connecting..."));
            print("Radio screen, power on", screen.getWindow().getDecorView());
            // -Dradio.stay=SECONDS keeps the radio on the channel and prints the online users as they change
            String shown = "";
            // radio.stay defaults to 0, so without it the loop never runs.
            for (long end = System.currentTimeMillis() + 1000L * Integer.getInteger("radio.stay", 0); System.currentTimeMillis() < end; ) {
                Radio.idle();
                if (!shown.equals(screen.onlineUsersNumber.getText().toString())) {
                    shown = screen.onlineUsersNumber.getText().toString();
                    System.out.println(shown);
                }
                Thread.sleep(20);
            }
        }
    }

    private static void print(String title, View root) {
        StringBuilder out = new StringBuilder("== " + title + " ==\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, so buttons and text fields print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id (NO_ID is -1) print with an empty name.
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            out.append(name).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
