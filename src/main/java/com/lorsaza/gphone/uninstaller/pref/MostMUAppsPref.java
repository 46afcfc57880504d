/*
 * Seek-bar preference ranging 3 to 48 with default 8, edited in ProgressPrefDialog and shown as a
 * bare number; buttonsVisible is never set, so its plus/minus buttons are hidden.
 */
package com.lorsaza.gphone.uninstaller.pref;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PreferenceDialogHost;

public final class MostMUAppsPref extends ProgressPref {
    static {
        PreferenceDialogHost.dialogFragments.put(MostMUAppsPref.class, ProgressPrefDialog.class);
    }

    public MostMUAppsPref(Context context, AttributeSet attrs) {
        super(context, attrs, 8);

        min = 3;
        max = 48;

        // Uses a separate formatter object, not the class itself.
        formatter = new IntegerValueFormatter();
    }

    public MostMUAppsPref(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 8);

        min = 3;
        max = 48;

        formatter = new IntegerValueFormatter();
    }
}
