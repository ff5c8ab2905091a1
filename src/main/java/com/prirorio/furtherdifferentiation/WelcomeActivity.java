/*
 * Greets the saved user and offers two exits: start, which opens MainActivity behind a loading
 * dialog, and logout, which returns to LoginActivity. It shares fileUser and fileLogin with
 * LoginActivity and keeps its own welcome file, whose "welcome" key chooses between the first-time
 * and returning greeting. Start sets that key and logout removes it, so the returning greeting
 * appears only after start was pressed since the last logout.
 */
package com.prirorio.furtherdifferentiation;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class WelcomeActivity extends AppCompatActivity {

    public SharedPreferences userPrefs;
    public SharedPreferences welcomePrefs;
    public SharedPreferences loginPrefs;
    public TextView startButton;
    public TextView welcomeText;
    public TextView usernameText;
    public TextView logoutButton;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog loadingDialog;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        startButton = findViewById(R.id.startButton);
        logoutButton = findViewById(R.id.logoutButton);
        welcomeText = findViewById(R.id.welcomeText);
        usernameText = findViewById(R.id.usernameText);

        userPrefs = getSharedPreferences("fileUser", MODE_PRIVATE);
        welcomePrefs = getSharedPreferences("welcome", MODE_PRIVATE);
        loginPrefs = getSharedPreferences("fileLogin", MODE_PRIVATE);

        // getString with a "" default gives an empty name, shown as blank, when no user was saved.
        usernameText.setText(Objects.requireNonNull(userPrefs.getString("keyUser", "")).toUpperCase());

        // Any non-empty stored value counts as a returning visit; only start writes it, as "1".
        if (!welcomePrefs.getString("welcome", "").equals("")) {
            welcomeText.setText(R.string.welcome_again);
        } else {
            welcomeText.setText(R.string.welcome);
        }

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                welcomePrefs.edit().putString("welcome", "1").apply();

                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);

                // The dialog is built after MainActivity is launched and shown just before
                // finish(), so it is visible only until this activity is destroyed.
                dialogBuilder = new AlertDialog.Builder(WelcomeActivity.this);

                View dialogView = getLayoutInflater().inflate(R.layout.dialog_loading, null);
                progressBar = dialogView.findViewById(R.id.progressBar);
                Drawable drawable = getDrawable(R.drawable.gradient_progress_bar);
                progressBar.setProgressDrawable(drawable);
                dialogBuilder.setView(dialogView);
                loadingDialog = dialogBuilder.create();

                // A transparent window background leaves only the inflated loading layout visible.
                Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.setCanceledOnTouchOutside(false);
                // Back and outside taps cannot close the dialog; onDestroy is what dismisses it.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                finish();

            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                welcomePrefs.edit().remove("welcome").apply();
                // Writing "0" rather than removing the key makes LoginActivity show its form
                // instead of skipping straight here.
                loginPrefs.edit().putString("keyLogin", "0").apply();

                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        // Dismissing a still-showing dialog before the activity goes away avoids leaking its
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
