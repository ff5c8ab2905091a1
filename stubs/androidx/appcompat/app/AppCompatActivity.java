// Stand-in for androidx.appcompat's AppCompatActivity, which no registry reached here serves:
// the plain framework Activity is all that the app's screens use of it.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends plain Activity, unlike AndroidX, whose AppCompatActivity extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
