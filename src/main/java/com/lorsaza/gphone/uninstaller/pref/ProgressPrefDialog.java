/*
 * Dialog that edits a ProgressPref with a SeekBar whose progress is offset by the preference's
 * min, so progress 0 means min. Binding sets up the bar, the output text and the plus/minus
 * buttons, and each progress change rewrites the output. On OK the value passes the change
 * listener before it is stored, and on any close the handler's queued work is dropped.
 */
package com.lorsaza.gphone.uninstaller.pref;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.DecTouchListener;
import unnamed.FavTouchListener;
import unnamed.ProgressRunnable;
import unnamed.ProgressTicker;
import unnamed.ViewUtils;

public final class ProgressPrefDialog extends PreferenceDialogFragmentCompat {
    public static final int ZERO_INDEX = 0;

    public TextView outputText;
    public SeekBar seekBar;

    public ProgressRunnable holdRepeater;
    public ProgressTicker repeatTouch;
    public View incButton;
    public View decButton;

    /**
     * Main-looper handler; every queued callback and message is removed when the dialog closes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            ProgressPref pref = (ProgressPref) getPreference();
            // Converts progress back to a value, e.g. min 3 and progress 5 give 8.
            int newValue = seekBar.getProgress() + pref.min;
            // A listener returning false vetoes the change, and nothing is stored.
            if (pref.callChangeListener(newValue)) {
                pref.setValue(newValue, false);
            }
        }

        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("DefaultLocale")
    public void updateOutput() {
        ProgressPref pref = (ProgressPref) getPreference();
        int value = seekBar.getProgress() + pref.min;
        String out;
        if (pref.formatter != null) {
            out = pref.formatter.format(value);
        } else {
            // Without a formatter the value shows as a percentage, e.g. 42 gives "42%".
            out = String.format("%d%%", value);
        }

        outputText.setText(out);
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);

        ProgressPref pref = (ProgressPref) getPreference();

        View desc = view.findViewById(R.id.desc);
        desc.setVisibility(View.GONE);
        outputText = view.findViewById(R.id.output);
        seekBar = view.findViewById(R.id.level);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateOutput();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The bar's max is the span, e.g. a range of 1 to 300 gives max 299, and a stored 30
        // becomes progress 29.
        seekBar.setMax(pref.max - pref.min);
        seekBar.setProgress(pref.value - pref.min);

        ProgressPref buttonPref = (ProgressPref) getPreference();

        holdRepeater = new ProgressRunnable(this);
        decButton = ViewUtils.requireView(view, R.id.dec);
        decButton.setOnTouchListener(new DecTouchListener(this));
        repeatTouch = new ProgressTicker(this);
        incButton = ViewUtils.requireView(view, R.id.inc);
        incButton.setOnTouchListener(new FavTouchListener(this));
        // The buttons get their touch listeners even when hidden; buttonsVisible only controls
        // visibility.
        if (!buttonPref.buttonsVisible) {
            decButton.setVisibility(View.GONE);
            incButton.setVisibility(View.GONE);
        }

        // setProgress fires no callback when progress is unchanged, so the output is refreshed
        // here explicitly.
        updateOutput();
    }
}
