/*
 * Shows the current topic and a credit balance that survives restarts in the "fileCredits"
 * preferences. onCreate loads the balance, shows it and the starting topic, then hands this
 * activity to a ModeSelectListener on the spinner and to a ConnectivityChecker on a new background
 * thread. Its public fields and callbacks are the state those two helpers share with it.
 * MainActivityTest shows that picking a spinner entry moves to a new topic and lowers the balance.
 */
package com.prirorio.furtherdifferentiation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ConnectivityChecker;
import app.listeners.ModeSelectListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Never written in this class; MainActivityTest expects 1 once the checker thread has ended.
     */
    public int connectionStatus;
    /**
     * Both topic fields start at 1, and applyTopic displays selectedTopic only.
     */
    public int selectedTopic = 1;
    public int currentTopic = 1;
    public int credits;
    // Credits are the paywall: each topic change costs some, and nothing tops them up.
    public boolean creditsEnabled = true;
    public SharedPreferences creditPrefs;
    public Spinner modeSpinner;
    public TextView topicText;
    public TextView creditsText;
    public Thread connectionThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        modeSpinner = findViewById(R.id.modeSpinner);
        topicText = findViewById(R.id.topicText);
        creditsText = findViewById(R.id.creditsText);

        // A first start has 100 credits.
        creditPrefs = getSharedPreferences("fileCredits", MODE_PRIVATE);
        credits = creditPrefs.getInt("keyCredits", 100);
        creditsText.setText(getString(R.string.credits, credits));
        // Shows "Topic 1" at start, because selectedTopic is still 1.
        applyTopic(this);

        modeSpinner.setOnItemSelectedListener(new ModeSelectListener(this));

        // Kept in a field so tests can join it; a new thread is started on every onCreate.
        connectionThread = new Thread(new ConnectivityChecker(this));
        connectionThread.start();
    }

    /**
     * Nothing to do before the topic changes.
     */
    public void beforeTopicChange() {

    }

    /**
     * Does not subtract anything: it saves and shows the credits field as it is, so the caller
     * must lower credits first. apply() writes to disk in the background.
     */
    public void onCreditsSpent() {
        creditPrefs.edit().putInt("keyCredits", credits).apply();
        creditsText.setText(getString(R.string.credits, credits));
    }

    public void onCreditsExhausted() {
        Toast.makeText(this, R.string.no_credits, Toast.LENGTH_LONG).show();
    }

    /**
     * Nothing to do after the topic changed.
     */
    public void afterTopicChange() {

    }

    public static void applyTopic(MainActivity activity) {
        activity.topicText.setText(activity.getString(R.string.topic, activity.selectedTopic));
    }
}
