/*
 * Lets the user name the device. onCreate fills the labels in the language held in
 * MainActivity.language and prefills the field with the device model. onClick validates the name
 * and saves the trimmed value through PreferenceStore. It then opens MainActivity and closes this
 * screen.
 */
package masih.vahida.serverwalkietalkie.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.prefs.PreferenceStore;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText nameInput;
    private TextView titleText;
    private Button submitButton;

    @Override
    public void onClick(View v) {
        Toast toast;
        // Messages are chosen by MainActivity.language (1, 2 or 3). For any other value these
        // entries stay null, and index 4 is never filled.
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

        // The checks run in order and only the first failing one shows a toast. For example, three
        // spaces pass the empty and length checks but trim to length 0, so they get the "enter a
        // name" message.
        if (TextUtils.isEmpty(nameInput.getText())) {
            toast = Toast.makeText(SettingActivity.this, strings[0], Toast.LENGTH_SHORT);
            toast.show();
        } else if (nameInput.getText().length() > 12) {
            toast = Toast.makeText(SettingActivity.this, strings[2], Toast.LENGTH_SHORT);
            toast.show();
        } else if (nameInput.getText().toString().trim().length() == 0) {
            toast = Toast.makeText(SettingActivity.this, strings[0], Toast.LENGTH_SHORT);
            toast.show();
        } else if (nameInput.getText().toString().trim().substring(0, 1) == " ") {
            toast = Toast.makeText(SettingActivity.this, strings[3], Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // The stored value is trimmed, so it can be shorter than the text that passed the
            // length check.
            PreferenceStore.getInstance(SettingActivity.this).setDeviceName(nameInput.getText().toString().trim());
            toast = Toast.makeText(SettingActivity.this, strings[1], Toast.LENGTH_SHORT);
            toast.show();
            // finish() removes this screen from the back stack, so pressing Back in the new
            // MainActivity does not return here.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        nameInput = findViewById(R.id.profile_un);
        titleText = findViewById(R.id.setting_txt);
        submitButton = findViewById(R.id.btn_login);
        submitButton.setOnClickListener(this);

        // Only indices 1 and 2 are used here, and they stay null when language is not 1, 2 or 3.
        String[] strings = new String[5];
        if (MainActivity.language == 1) {
            strings[1] = "Update";
            strings[2] = "Set a name for your device";
        } else if (MainActivity.language == 2) {
            strings[1] = "ثبت";
            strings[2] = "برای دستگاه خود یک نام انتخاب کنید";
        } else if (MainActivity.language == 3) {
            strings[1] = "ثبت";
            strings[2] = "تعيين اسم لجهازك";
        }

        // Build.MODEL supplies the device model name as an editable default, so submitting
        // unchanged saves it, provided it fits in 12 characters.
        nameInput.setText(Build.MODEL);
        submitButton.setText(strings[1]);
        titleText.setText(strings[2]);
    }
}
