/*
 * Edits the saved device name and the sound-effects flag. onCreate fills the labels by
 * MainActivity.language and loads both values from PreferenceStore. onClick validates the name
 * with the same checks and persists both values. It then copies them into MainActivity's static
 * fields, calls sendAppInfo when the power button is checked, and finishes without starting a new
 * MainActivity.
 */
package masih.vahida.serverwalkietalkie.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.prefs.PreferenceStore;

public class SettingActivity2 extends AppCompatActivity implements View.OnClickListener {
    private EditText nameInput;
    private TextView titleText;
    private Button submitButton;
    private CheckBox soundEffects;

    @Override
    public void onClick(View v) {
        Toast toast;
        // Messages are chosen by MainActivity.language (1, 2 or 3). Any other value leaves these
        // entries null.
        String[] strings = new String[5];

        if (MainActivity.language == 1) {
            strings[0] = "Please enter a name";
            strings[1] = "Settings changed successfully";
            strings[2] = "Name can't be more than 12 characters";
            strings[3] = "Name can't start with space";
        } else if (MainActivity.language == 2) {
            strings[0] = "لطفا یک نام وارد کنید";
            strings[1] = "تغییرات با موفقیت انجام شد";
            strings[2] = "نام نمی تواند بیش از 12 کاراکتر باشد";
            strings[3] = "نام نمی تواند با فاصله شروع شود";
        } else if (MainActivity.language == 3) {
            strings[0] = "الرجاء إدخال اسم";
            strings[1] = "تغيير بنجاح";
            strings[2] = "اسم لا يمكن أن يكون أكثر من 12 حرفا";
            strings[3] = "لا يمكن أن يبدأ الاسم بمسافة";
        }

        // Only the first failing check shows a toast. A name of only spaces passes the first two
        // checks and is caught by the trimmed-length check.
        if (TextUtils.isEmpty(nameInput.getText())) {
            toast = Toast.makeText(SettingActivity2.this, strings[0], Toast.LENGTH_SHORT);
            toast.show();
        } else if (nameInput.getText().length() > 12) {
            toast = Toast.makeText(SettingActivity2.this, strings[2], Toast.LENGTH_SHORT);
            toast.show();
        } else if (nameInput.getText().toString().trim().length() == 0) {
            toast = Toast.makeText(SettingActivity2.this, strings[0], Toast.LENGTH_SHORT);
            toast.show();
        } else if (nameInput.getText().toString().trim().substring(0, 1) == " ") {
            toast = Toast.makeText(SettingActivity2.this, strings[3], Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // The trimmed name is saved, and the lines below read it back from the store.
            PreferenceStore.getInstance(SettingActivity2.this).setDeviceName(nameInput.getText().toString().trim());

            PreferenceStore.getInstance(SettingActivity2.this).setSoundEffectsEnabled(soundEffects.isChecked());
            // The flag is read back from the store instead of from isChecked(), so
            // MainActivity.soundEnabled matches what was persisted.
            MainActivity.soundEnabled = PreferenceStore.getInstance(SettingActivity2.this).isSoundEffectsEnabled();

            // The just-saved device name also becomes MainActivity.privateChannelId.
            MainActivity.privateChannelId = PreferenceStore.getInstance(SettingActivity2.this).getDeviceName();
            // sendAppInfo runs only while MainActivity.powerButton is checked, after both static
            // fields above are updated, so it sees the new values.
            if (MainActivity.powerButton.isChecked())
                MainActivity.sendAppInfo();

            toast = Toast.makeText(SettingActivity2.this, strings[1], Toast.LENGTH_SHORT);
            toast.show();
            // Finishing returns to the previous screen. Unlike SettingActivity, no MainActivity is
            // started here.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        nameInput = findViewById(R.id.profile_un);
        titleText = findViewById(R.id.setting_txt);
        submitButton = findViewById(R.id.btn_login);
        submitButton.setOnClickListener(this);
        soundEffects = findViewById(R.id.SoundEffects);

        String[] strings = new String[5];
        if (MainActivity.language == 1) {
            strings[1] = "Update";
            strings[2] = "Set a name for your device";
            strings[3] = "Sound Effects";
        } else if (MainActivity.language == 2) {
            strings[1] = "ثبت";
            strings[2] = "برای دستگاه خود یک نام انتخاب کنید";
            strings[3] = "افکت های صوتی";
        } else if (MainActivity.language == 3) {
            strings[1] = "ثبت";
            strings[2] = "تعيين اسم لجهازك";
            strings[3] = "مؤثرات صوتية";
        }
        // The field is prefilled with the stored name instead of Build.MODEL, so submitting
        // unchanged keeps the current name.
        nameInput.setText(PreferenceStore.getInstance(this).getDeviceName());
        submitButton.setText(strings[1]);
        titleText.setText(strings[2]);
        soundEffects.setText(strings[3]);
        // The checkbox starts from the persisted flag, and onClick writes its state back.
        soundEffects.setChecked(PreferenceStore.getInstance(this).isSoundEffectsEnabled());
    }
}
