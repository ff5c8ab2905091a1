/*
 * Handles sign-in by name only, using two preference files: fileLogin holds the remember flag
 * under keyLogin as "1" or "0", and fileUser holds the entered name under keyUser for
 * WelcomeActivity to read. When the flag is "1" the screen opens WelcomeActivity at once and
 * finishes; otherwise the user types a name and presses the login view.
 */
package com.prirorio.furtherdifferentiation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

public class LoginActivity extends AppCompatActivity {

    public SwitchCompat rememberSwitch;
    public SharedPreferences loginPrefs;
    public SharedPreferences userPrefs;
    public TextView loginButton;
    public EditText usernameInput;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginPrefs = getSharedPreferences("fileLogin", MODE_PRIVATE);
        userPrefs = getSharedPreferences("fileUser", MODE_PRIVATE);

        loginButton = findViewById(R.id.loginButton);
        rememberSwitch = findViewById(R.id.rememberSwitch);
        usernameInput = findViewById(R.id.usernameInput);

        // A missing key yields "", which counts as not remembered.
        String isRemember = loginPrefs.getString("keyLogin", "");
        if (isRemember.equals("1")) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            rememberSwitch.setChecked(true);
            finish();
        } else {
            rememberSwitch.setChecked(false);
        }
        // The listener is attached after the initial setChecked call, so restoring the switch
        // state writes nothing; later toggles save the flag at once, whether or not login is
        // pressed.
        rememberSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loginPrefs.edit().putString("keyLogin", "1").apply();
                } else {
                    loginPrefs.edit().putString("keyLogin", "0").apply();
                }
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused; a name made of spaces passes this length check.
                if(usernameInput.getText().toString().length() < 1) {
                    Toast.makeText(LoginActivity.this, "Please enter Username", Toast.LENGTH_LONG).show();
                } else {
                    // The name is saved before WelcomeActivity starts, which reads it from
                    // fileUser.
                    userPrefs.edit().putString("keyUser", usernameInput.getText().toString()).apply();
                    Intent intent = new Intent(LoginActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
