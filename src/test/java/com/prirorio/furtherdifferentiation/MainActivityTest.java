/*
 * Robolectric tests for MainActivity's topic spinner, credit balance and connectivity thread. Each
 * test reaches the screen through WelcomeActivity's start button, so it opens with the same intent
 * the app would use. The tests check the topic shown, the balance in the view and in the
 * "fileCredits" preferences, and the toast shown when no credits are left.
 */
package com.prirorio.furtherdifferentiation;

import static com.prirorio.furtherdifferentiation.AppTest.idle;
import static com.prirorio.furtherdifferentiation.AppTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity as WelcomeActivity's start button does. */
    static MainActivity startMain() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        welcome.startButton.performClick();
        // Builds MainActivity from the very intent Welcome started, so it receives the same
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        // Runs callbacks that were posted during setup before the test acts.
        idle(0);
        return main;
    }

    @Test
    public void pickingATopicCostsTenCredits() {
        MainActivity main = startMain();
        assertEquals("Topic 1", main.topicText.getText().toString());
        assertEquals("Credits: 100", main.creditsText.getText().toString());

        // Position 3 gives topic 7; the balance goes from 100 to 90.
        main.modeSpinner.setSelection(3, false);
        idle(0);
        assertEquals(7, main.currentTopic);
        assertEquals("Topic 7", main.topicText.getText().toString());
        assertEquals("Credits: 90", main.creditsText.getText().toString());
        assertEquals(90, prefs("fileCredits").getInt("keyCredits", 0));
    }

    @Test
    public void noCreditsLeavesTheTopicAndTellsTheUser() {
        // Seeded before startMain, so onCreate reads a balance of 0.
        prefs("fileCredits").edit().putInt("keyCredits", 0).commit();
        MainActivity main = startMain();
        main.modeSpinner.setSelection(3, false);
        idle(0);
        assertEquals(1, main.currentTopic);
        assertEquals("Topic 1", main.topicText.getText().toString());
        assertEquals(0, main.credits);
        assertEquals("No credits left", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectionCheckResolvesTheHost() throws InterruptedException {
        MainActivity main = startMain();
        // join() waits because the checker runs on a real thread that the looper clock does not
        // drive.
        main.connectionThread.join();
        assertEquals(1, main.connectionStatus);
    }
}
