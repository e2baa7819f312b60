/*
 * Shows the splash layout once the window has focus and posts a SplashTimeoutTask to run 2000 ms
 * later.
 */
package masih.vahida.serverwalkietalkie.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import masih.vahida.serverwalkietalkie.R;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The layout is set here, not in onCreate. Each focus gain sets it again and posts another
        // task.
        if (hasFocus) {
            setContentView(R.layout.activity_splash);
            new Handler().postDelayed(new SplashTimeoutTask(this), 2000L);
        }
    }
}
