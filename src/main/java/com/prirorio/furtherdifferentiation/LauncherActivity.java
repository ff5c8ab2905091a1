/*
 * Shows a splash screen that fades the logo text in and out, then replaces itself with
 * LoginActivity after 3800 ms using a Timer, which onDestroy cancels.
 */
package com.prirorio.furtherdifferentiation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LauncherActivity extends AppCompatActivity {

    public TextView logoText;
    public TimerTask splashTask;
    public ObjectAnimator fadeAnimator = new ObjectAnimator();
    public Timer timer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        logoText = findViewById(R.id.logoText);

        fadeAnimator.setTarget(logoText);
        fadeAnimator.setPropertyName("alpha");
        // With a 2000 ms duration, one repeat and REVERSE mode, the text fades in over 2000 ms and
        // back out over 2000 ms, so the 3800 ms switch lands shortly before the fade-out ends.
        fadeAnimator.setFloatValues(0,1);
        fadeAnimator.setDuration(2000);
        fadeAnimator.start();
        fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        fadeAnimator.setRepeatCount(1);

        // setup splash timer
        timer.schedule(splashTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the Timer's own background thread, so starting the next
                // activity is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(LauncherActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }, 3800);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending splash task from opening LoginActivity after this activity is
        // gone.
        timer.cancel();
    }
}
