/*
 * Robolectric tests for the splash, login and welcome screens. They drive each screen through its
 * public fields, then check what it stored in SharedPreferences and which activity it started. The
 * main looper is paused in these tests, so posted work runs only when idle moves its clock. The
 * helpers prefs, idle and assertOpened are also imported by MainActivityTest.
 */
package com.prirorio.furtherdifferentiation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Opens the same app-wide preference file the activities use, so a test can seed it before a
     * screen starts or inspect it afterwards. Robolectric gives each test a fresh application, so
     * nothing carries over between tests.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Moves the paused main looper's clock forward and runs the tasks that fall due; idle(0) runs
     * only tasks that are already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * getNextStartedActivity removes the intent it returns. If nothing was started, this fails
     * with a NullPointerException rather than an assertion error.
     */
    static void assertOpened(Activity from, Class<?> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void splashFadesLogoInAndOutThenOpensLogin() {
        // Animation frames then follow the looper clock, so the fade advances only as far as idle
        // moves it.
        ShadowChoreographer.setPaused(true);
        LauncherActivity splash = Robolectric.setupActivity(LauncherActivity.class);
        // Cancelled so the hand-over cannot fire while the fade is being checked; it is run by
        // hand further down.
        splash.splashTask.cancel();
        idle(20); // the first frame starts the fade
        idle(2000);
        // The fade takes 2 s: after about 2 s the alpha is 1, and after 4 s it is back to 0.
        assertEquals(1f, splash.logoText.getAlpha(), 0.01f);
        idle(2000);
        assertEquals(0f, splash.logoText.getAlpha(), 0.01f);
        assertFalse(splash.fadeAnimator.isRunning());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.splashTask.run();
        // Runs whatever the task posted to the main looper before the started activity is checked.
        idle(0);
        assertOpened(splash, LoginActivity.class);
    }

    @Test
    public void splashLeftEarlyOpensNothing() throws InterruptedException {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        controller.pause().stop().destroy();
        // A real sleep, not idle, so any delay timed by the wall clock has passed; idle(0) then
        // runs anything that task posted.
        Thread.sleep(4000);
        idle(0);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void loginSavesNameAndOpensWelcome() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.usernameInput.setText("ann");
        login.loginButton.performClick();
        assertEquals("ann", prefs("fileUser").getString("keyUser", null));
        assertOpened(login, WelcomeActivity.class);
    }

    @Test
    public void loginRefusesEmptyName() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.loginButton.performClick();
        assertEquals("Please enter Username", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberMeSavesEachToggleAndSkipsTheForm() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertFalse(login.rememberSwitch.isChecked());
        login.rememberSwitch.performClick();
        // The switch stores "1" or "0" as strings, and each click saves at once.
        assertEquals("1", prefs("fileLogin").getString("keyLogin", null));
        login.rememberSwitch.performClick();
        assertEquals("0", prefs("fileLogin").getString("keyLogin", null));

        // The third click turns it back on, so a fresh login screen starts checked and goes
        // straight to Welcome.
        login.rememberSwitch.performClick();
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(again.rememberSwitch.isChecked());
        assertOpened(again, WelcomeActivity.class);
    }

    @Test
    public void welcomeGreetsFirstVisitThenWelcomesBack() {
        WelcomeActivity first = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals("", first.usernameText.getText().toString());
        assertEquals(first.getString(R.string.welcome), first.welcomeText.getText().toString());

        // commit() writes synchronously, so the next WelcomeActivity reads "ann" and shows it
        // upper-cased as "ANN".
        prefs("fileUser").edit().putString("keyUser", "ann").commit();
        first.startButton.performClick();
        WelcomeActivity later = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals("ANN", later.usernameText.getText().toString());
        assertEquals(later.getString(R.string.welcome_again), later.welcomeText.getText().toString());
    }

    @Test
    public void startOpensMainWithLoadingDialogUntilDestroyed() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        welcome.startButton.performClick();
        assertEquals("1", prefs("welcome").getString("welcome", null));
        assertOpened(welcome, MainActivity.class);
        assertTrue(welcome.loadingDialog.isShowing());
        // Neither back nor a touch outside can dismiss the dialog; only destroying the activity
        // closes it.
        assertFalse(shadowOf(welcome.loadingDialog).isCancelable());
        assertFalse(shadowOf(welcome.loadingDialog).isCancelableOnTouchOutside());
        assertNotNull(welcome.progressBar.getProgressDrawable());

        controller.destroy();
        assertFalse(welcome.loadingDialog.isShowing());
    }

    @Test
    public void logoutForgetsWelcomeAndRememberMeButKeepsName() {
        prefs("welcome").edit().putString("welcome", "1").commit();
        prefs("fileLogin").edit().putString("keyLogin", "1").commit();
        prefs("fileUser").edit().putString("keyUser", "ann").commit();
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        welcome.logoutButton.performClick();
        // Logout removes the welcome key entirely, but sets keyLogin to "0" instead of removing
        // it.
        assertFalse(prefs("welcome").contains("welcome"));
        assertEquals("0", prefs("fileLogin").getString("keyLogin", null));
        assertEquals("ann", prefs("fileUser").getString("keyUser", null));
        assertOpened(welcome, LoginActivity.class);
    }
}
