/*
 * Lets the user toggle two boolean preferences, stored under MEM13 and MEM14, with check boxes.
 * The boxes are filled from storage in onCreate and written back only when the save button is
 * pressed, after which the screen closes. Leaving any other way discards the changes.
 */
package masih.vahida.serverwalkietalkie.extra.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import base.BaseActivity;

import masih.vahida.serverwalkietalkie.R;

import app.prefs.AppPreferences;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    public CheckBox effectsCheckBox;
    public CheckBox inBackgroundCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        effectsCheckBox = findViewById(R.id.Settings_Effects_Check);
        inBackgroundCheckBox = findViewById(R.id.Settings_In_Background_Check);

        Button saveButton = findViewById(R.id.Settings_Save_Button);
        saveButton.setOnClickListener(this);

        //initialize the check boxes from the saved preferences
        effectsCheckBox.setChecked(AppPreferences.getInstance(this).prefs.getBoolean("MEM13", true));
        // Both keys default to true, so a fresh install shows both boxes ticked.
        inBackgroundCheckBox.setChecked(AppPreferences.getInstance(this).prefs.getBoolean("MEM14", true));
    }

    @Override
    public void onClick(View v) {
        // Each value goes through its own editor and commit, which writes synchronously, so both
        // are stored before finish closes the screen.
        SharedPreferences.Editor effectsEditor = AppPreferences.getInstance(this).prefs.edit();
        effectsEditor.putBoolean("MEM13", effectsCheckBox.isChecked());
        effectsEditor.commit();
        SharedPreferences.Editor inBackgroundEditor = AppPreferences.getInstance(this).prefs.edit();
        inBackgroundEditor.putBoolean("MEM14", inBackgroundCheckBox.isChecked());
        inBackgroundEditor.commit();
        finish();
    }
}
