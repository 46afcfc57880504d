/*
 * Two-step PIN creation screen. The first entry of at least four characters is kept in firstPin,
 * and a second entry must then equal it. On a match the PIN is returned to the host activity with
 * RESULT_OK and the activity finishes. On a mismatch the title changes and the text is selected
 * for retyping. The step and first PIN survive recreation through the saved instance state, and
 * onEntryChanged refreshes the title, buttons and hint for the current step and input.
 */
package com.lorsaza.gphone.uninstaller.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.PinEntryFragment;
import unnamed.StringUtils2;

public final class PinSetupFragment extends PinEntryFragment {


    //region States
    public static final String STATE_KEY = PinSetupFragment.class.getName() + ".s";
    //endregion
    public static final String TAG = PinSetupFragment.class.getSimpleName();
    /**
     * 0 while the PIN is typed the first time and 1 while it is confirmed; onNextPressed handles
     * only these two values.
     */
    public int step;
    /**
     * The first PIN, kept in plain text until confirmation; it stays null until step 0 completes.
     */
    public String firstPin;


    @Override
    public final void onEntryChanged() {
        // Update title and button for current step
        title.setText(step == 0 ? R.string.pin_setup : R.string.pin_reenter);
        btnNext.setText(step == 0 ? R.string.pin_next : R.string.pin_confirm);

        var input = entry;
        var arg0 = input.getText();
        String entered = arg0 != null ? arg0.toString() : null;
        boolean hasAny = entered != null && entered.length() != 0;
        btnClear.setVisibility(hasAny ? View.VISIBLE : View.GONE);

        // Four characters is the minimum, so "123" leaves Next disabled and "1234" enables it. The
        // hint shows only on the first step while the input is still too short.
        boolean valid = entered != null && entered.length() >= 4;
        btnNext.setEnabled(valid);
        hint.setVisibility(valid || step != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset first, so a fragment without saved state always starts at step 0.
        step = 0;

        // Restore in-flight flow (rotation or system restore)
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt(STATE_KEY, 0);
            firstPin = savedInstanceState.getString(SetupPinWnd.KEY_SUFFIX_P);
        }
        // Saved state is read before the base view is created, and the hint and button state are
        // applied after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hint.setText(R.string.pin_4_digits);
        onEntryChanged();

        return view;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Uses the same keys that onCreateView reads back.
        outState.putInt(STATE_KEY, step);
        outState.putString(SetupPinWnd.KEY_SUFFIX_P, firstPin);
    }

    @Override
    public final void onNextPressed() {
        switch (step) {
            case 0 -> {
                var input = entry;
                var arg0 = input.getText();
                String text = null;
                // Applies the same four-character rule as onEntryChanged; a shorter entry leaves
                // the step unchanged and nothing happens.
                if (arg0 != null && arg0.length() >= 4) {
                    text = arg0.toString();
                }
                String first = text;
                if (first != null) {
                    firstPin = first;
                    step++;
                    // Clearing the entry and calling onEntryChanged switches the title and button
                    // to the confirm wording.
                    entry.setText(null);
                    onEntryChanged();
                }
            }
            case 1 -> {
                var input = entry;
                var arg1 = input.getText();
                String text = null;
                if (arg1 != null && arg1.length() >= 4) {
                    text = arg1.toString();
                }
                String second = text;
                if (second != null) {
                    // Compares against the step 0 PIN; "1234" followed by "1243" is a mismatch,
                    // and step stays at 1 for another try.
                    if (StringUtils2.equalsNullable(second, firstPin)) {
                        // Done
                        Activity activity = requireHostActivity();
                        var result = new Intent();
                        // The caller receives the PIN in plain text under the same key used for
                        // the saved first PIN.
                        result.putExtra(SetupPinWnd.KEY_SUFFIX_P, second);
                        activity.setResult(Activity.RESULT_OK, result);
                        activity.finish();
                    } else {
                        // Mismatch: select the entry so it can be retyped
                        title.setText(R.string.pin_dont_match);
                        entry.selectAll();
                    }
                }
            }
        }
    }
}
