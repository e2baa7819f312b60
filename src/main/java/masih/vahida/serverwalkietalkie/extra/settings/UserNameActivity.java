/*
 * Collects the user's display name, prefilled from storage or, before any recorded launch, from
 * the device model. On submit the text passes a chain of checks, and each failing check shows a
 * toast and stops. A name that passes is trimmed and saved under MEM6. The static
 * MainActivity.settingsInvoked flag then decides whether to open MainActivity as a first-run step
 * or to update the already running main screen in place.
 */
package masih.vahida.serverwalkietalkie.extra.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import base.BaseActivity;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import app.prefs.AppPreferences;

public class UserNameActivity extends BaseActivity implements View.OnClickListener {
    public String userName = "";
    public EditText userNameField;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name);
        userNameField = findViewById(R.id.profile_un);
        Button submitButton = findViewById(R.id.btn_login);
        submitButton.setOnClickListener(this);

        userName = AppPreferences.getInstance(this).getUserName();
        if (AppPreferences.getInstance(this).getTutorialStage() == 0) //no launch recorded yet: suggest the device model
            userName = Build.MODEL;

        userNameField.setText(userName);
    }

    @Override
    public void onClick(View v) {
        boolean isSettingsInvoked = false;
        try {
            // Reading the static flag is wrapped so that any failure leaves the default false,
            // which sends the user on to MainActivity.
            isSettingsInvoked = MainActivity.settingsInvoked;
        } catch (Exception e) {
        }

        // Indexes used below: 0 is an empty name, 1 is success, 2 is too long and 3 is a leading
        // space.
        final String[] messages = {getString(R.string.NO_USER_NAME_ERROR), getString(R.string.SETTINGS_CHANGES_SUCESSFULLY),
                getString(R.string.LONG_USER_NAME_ERROR), getString(R.string.USER_NAME_START_WITH_SPACE_ERROR)};

        if (TextUtils.isEmpty(userNameField.getText())) {
            Toast.makeText(this, messages[0], Toast.LENGTH_SHORT).show();
            return;
        }
        // The limit applies to the raw text, so surrounding spaces count. Eleven letters plus one
        // trailing space is 12 and passes, while a trailing space after a 12-letter name fails.
        if (userNameField.getText().length() > 12) {
            Toast.makeText(this, messages[2], Toast.LENGTH_SHORT).show();
            return;
        }

        // A field of only spaces gets past the isEmpty check above but trims to length 0, so it
        // gets the same empty-name message.
        if (userNameField.getText().toString().trim().length() == 0) {
            Toast.makeText(this, messages[0], Toast.LENGTH_SHORT).show();
            return;
        }

        if (!(userNameField.getText().toString().trim().substring(0,1)==" ")){
        } else {
            Toast.makeText(this, messages[3], Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences.Editor editor = AppPreferences.getInstance(this).prefs.edit();
        editor.putString("MEM6", userNameField.getText().toString().trim());
        editor.commit();
        Toast.makeText(this, messages[1], Toast.LENGTH_SHORT).show();
        // First run continues into MainActivity. From settings the flag is reset instead, the drawer
        // header shows the new name, and when powered on the service receives it.
        if (!isSettingsInvoked) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            try {
                // Failures in this block are swallowed. The name was already committed above, so
                // only the live refresh is lost.
                MainActivity.settingsInvoked = false;
                MainActivity.navHeaderName.setText(AppPreferences.getInstance(this).getUserName());
                if (MainActivity.powerOn) {
                    WalkieTalkieService.sendAppInfo();
                }
            } catch (Exception ignored) {
            }
        }

        finish();
    }
}
