// Stand-in for androidx.appcompat's SwitchCompat, which no registry reached here serves:
// the framework Switch, with the constructors that code and a layout use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Extends the framework Switch, unlike AndroidX, whose SwitchCompat extends CompoundButton.
 */
public class SwitchCompat extends Switch {

    public SwitchCompat(Context context) {
        super(context);
    }

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
