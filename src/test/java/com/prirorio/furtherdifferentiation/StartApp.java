/*
 * Runs the app inside Robolectric as a device start would, then prints the texts of the first
 * screen after the splash. It asserts nothing, so it fails only if an exception is thrown.
 */
package com.prirorio.furtherdifferentiation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays Android's part. Launches the app as the launcher does, lets the splash hand
 * over, starts the screen it asked for and prints that screen's texts. Run it with
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Resolves the activity that the manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        Thread.sleep(4000);
        // idle() runs every task now due without moving the clock, after a real wait long enough
        // for the splash delay.
        shadowOf(Looper.getMainLooper()).idle();
        // If the splash started nothing, the intent is null and open throws a
        // NullPointerException.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Reached " + screen.getClass().getSimpleName());
        // android.R.id.content is the frame that holds the layout set by setContentView.
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the tree depth first. A TextView that has no text prints its hint instead, and views
     * that are neither TextView nor ViewGroup are skipped.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            System.out.println("  " + text.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
