/*
 * Seek-bar preference for a value from 0 to 10 with default 3, shown with the plus/minus buttons;
 * it acts as its own formatter, turning the value into a localized sentence around a duration
 * text.
 */
package com.lorsaza.gphone.uninstaller.pref;

import android.content.Context;
import android.util.AttributeSet;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.PreferenceDialogHost;
import unnamed.DateSizeUtils;

public final class HighPauseEnableTimePref extends ProgressPref implements ProgressPref.ValueFormatter {
    static {
        // Runs once when the class loads, mapping this preference type to ProgressPrefDialog in
        // the host's dialog map.
        PreferenceDialogHost.dialogFragments.put(HighPauseEnableTimePref.class, ProgressPrefDialog.class);
    }

    public HighPauseEnableTimePref(Context context, AttributeSet attrs) {
        super(context, attrs, 3);

        min = 0;
        max = 10;

        buttonsVisible = true;

        formatter = this;
    }

    public HighPauseEnableTimePref(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 3);

        min = 0;
        max = 10;

        buttonsVisible = true;

        formatter = this;
    }

    @Override
    public String format(int value) {
        // The value is multiplied by 1000 in long arithmetic before it goes to the duration
        // formatter, e.g. 3 gives 3000L.
        return getContext().getString(R.string.pref_hur_pause_enable_desc, DateSizeUtils.formatDurationText(getContext(), value * 1000L, 1, Integer.MAX_VALUE));
    }
}
