/*
 * Seek-bar preference for a count from 1 to 300 with default 30, shown with the plus/minus
 * buttons, whose own format method shows the number followed by a label.
 */
package com.lorsaza.gphone.uninstaller.pref;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

import unnamed.PreferenceDialogHost;
import unnamed.UiHelpers;

public final class HighPhoneCheckCountPref extends ProgressPref implements ProgressPref.ValueFormatter {
    static {
        PreferenceDialogHost.dialogFragments.put(HighPhoneCheckCountPref.class, ProgressPrefDialog.class);
    }

    public HighPhoneCheckCountPref(Context context, AttributeSet attrs) {
        super(context, attrs, 30);

        min = 1;
        max = 300;

        buttonsVisible = true;

        formatter = this;
    }

    public HighPhoneCheckCountPref(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 30);

        min = 1;
        max = 300;

        buttonsVisible = true;

        formatter = this;
    }

    @Override
    public String format(int value) {
        // The number is formatted with the default locale, e.g. 30 gives "30 " followed by the
        // label text.
        return String.format(Locale.getDefault(), "%d %s", value, UiHelpers.getTimesLabel(getContext()));
    }
}
