/*
 * Hour-and-minute keypad that runs as a dialog or is embedded as a child fragment. Typed digits
 * shift into the digits array from the minutes-ones slot upward and become a total in seconds,
 * clamped to 0..maxSeconds with seconds dropped. When clamping changes the value, the digits are
 * re-split from it. Each keystroke refreshes the digit views and buttons and reports hours and
 * minutes to the first EntryListener among parent fragment, target fragment and activity; confirm
 * reports again with the minimum applied, then dismisses. Arguments and saved state carry the time
 * under "t" in seconds, and "min" and "max" are read as seconds.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.Locale;

// Dialog to show time picker.
public final class TimePickerDlg extends BaseDialogFrg implements View.OnClickListener {
    // HHmmss
    public final int[] digits = new int[6];
    // -1 means empty
    public int digitCount = -1;
    public TextView hintView;
    /**
     * digitViews[i] shows digits[i]; index 5 is the hours-tens view and 0 the seconds-ones view.
     */
    public final TextView[] digitViews = new TextView[6];
    public Button deleteButton;
    public View divider;
    /**
     * Always a whole number of minutes within 0..maxSeconds, since only setTimeSeconds writes it.
     */
    public long totalSeconds;
    /**
     * Bounds in seconds; the maximum defaults to 359999 (99:59:59), which also means no range hint
     * is shown.
     */
    public long minSeconds, maxSeconds;

    /**
     * Returns null when a fragment with the tag already exists; otherwise it stores the time as
     * whole seconds and stores min and max unchanged, which callers pass in seconds.
     */
    public static TimePickerDlg createIfAbsent(FragmentManager fm, String tag, long timeMillis, long minMillis, long maxMillis) {
        if (fm.findFragmentByTag(tag) != null) {
            return null;
        }
        TimePickerDlg dlg = new TimePickerDlg();
        Bundle args = new Bundle();
        args.putLong("t", timeMillis / 1000);
        args.putLong("min", minMillis);
        args.putLong("max", maxMillis);
        dlg.setArguments(args);
        return dlg;
    }

    public static void showDialog(PrefWnd wnd, String tag, long timeMillis, long maxMillis) {
        // Example: maxMillis 30000 gives 30 seconds and no dialog, while 7200000 gives 7200 and
        // opens a 60 to 7200 second range.
        long maxSeconds = maxMillis / 1000;
        // Only when the maximum is over 1 minute
        if (60 < maxSeconds && maxSeconds != 0) {
            FragmentManager fm = wnd.getSupportFragmentManager();
            if (fm != null) {
                // 1 minute minimum
                TimePickerDlg dlg = createIfAbsent(fm, tag, timeMillis, 60, maxSeconds);

                if (dlg != null) {
                    AppUtils.showDialogSafely(wnd, dlg, fm, tag);
                }
            }
        }
    }

    /**
     * Embeds the picker in R.id.container through a child transaction instead of a dialog window,
     * or returns the instance already there; returns null when the fragment has no activity.
     */
    public static TimePickerDlg showOrFind(BaseDialogFrg frg, String tag, long timeMillis) {
        FragmentActivity act = frg.getActivity();
        if (act == null) {
            return null;
        }

        FragmentManager fm = frg.getChildFragmentManager();
        // 1 minutes - 4 hours
        TimePickerDlg dlg = createIfAbsent(fm, tag, timeMillis, 60, 4 * 3600);

        if (dlg == null) {
            dlg = (TimePickerDlg) fm.findFragmentByTag(tag);
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, dlg, tag);
            AppUtils2.commitSafely(act, ft);
        }

        return dlg;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnConfirm) {
            // Listeners hear the value with the minimum applied before the dialog goes away.
            notifyPicker(true);
            dismiss();
            return;
        } else if (id == R.id.btnCancel) {
            dismiss();
            return;
        } else {
            int count = digitCount;
            int[] d = digits;
            if (id == R.id.delete) {
                // Delete mode.
                if (count >= 0) {
                    if (count > 0) {
                        // Shifts digits down one slot: with digitCount 3 holding d3=3 and d2=5 (35
                        // minutes), d2 becomes 3 and d1 picks up the 5.
                        System.arraycopy(d, 1, d, 0, count);
                    }
                    d[digitCount] = 0;
                    // Clears the seconds-tens slot the shift just filled, leaving 03 minutes in
                    // the example.
                    d[1] = 0;

                    // May be to empty.
                    if (digitCount > 2) {
                        --digitCount;
                    } else {
                        // Index 2 is the lowest entered digit, so deleting it empties the input.
                        digitCount = -1;
                    }

                    // Recomputes the total from the shifted digits.
                    applyTimeFromDigits();
                } else {
                    // Empty, no need to delete.
                    return;
                }
            } else if (count == d.length - 1) {
                // No more space to add.
                return;
            } else {
                // Each key maps to its digit; at most four digits fit, in indices 2 to 5, because
                // a full count of 5 is rejected above.
                int digit = 0;
                if (id == R.id.d0) {
                    digit = 0;
                } else if (id == R.id.d1) {
                    digit = 1;
                } else if (id == R.id.d2) {
                    digit = 2;
                } else if (id == R.id.d3) {
                    digit = 3;
                } else if (id == R.id.d4) {
                    digit = 4;
                } else if (id == R.id.d5) {
                    digit = 5;
                } else if (id == R.id.d6) {
                    digit = 6;
                } else if (id == R.id.d7) {
                    digit = 7;
                } else if (id == R.id.d8) {
                    digit = 8;
                } else if (id == R.id.d9) {
                    digit = 9;
                }
                if (count == -1 && digit == 0) {
                    // First input is 0, we do ignore it.
                    return;
                }

                // Add a digit.
                if (count >= 0) {
                    // Moves the held digits up one slot so the new digit lands in the minutes
                    // ones; typing 1, 3, 0 gives d4=1, d3=3, d2=0, which is 1 h 30 min or 5400
                    // seconds.
                    System.arraycopy(d, 0, d, 1, count + 1);
                }
                d[2] = digit;
                if (digitCount == -1) {
                    // Empty to 1
                    digitCount = 2;
                } else {
                    // Append digit
                    ++digitCount;
                }

                // A value over maxSeconds is clamped and the digits rewritten; for example, 5
                // hours typed against a 4-hour maximum shows 04:00.
                applyTimeFromDigits();
            }
        }

        // Reached only after a delete or a new digit; presses on empty input or with no room
        // return before this.
        updateDigitViews();
        updateButtonState();

        // Live updates skip the minimum, so a value below it can still be reported while typing.
        notifyPicker(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Bounds come from the arguments; without arguments the range is 0 to 99:59:59.
            minSeconds = args.getLong("min", 0);
            maxSeconds = args.getLong("max", (99 * 3600 + 59 * 60 + 59));
        } else {
            minSeconds = 0;
            maxSeconds = (99 * 3600 + 59 * 60 + 59);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hms_picker_dlg, container, false);

        Button btn;
        btn = (Button) ViewFinder2.requireChild(view, R.id.btnConfirm);
        Button btnCancel = (Button) ViewFinder2.requireChild(view, R.id.btnCancel);
        // Confirm and cancel work only in dialog mode; when embedded their bar is hidden and
        // changes go out only as live updates.
        if (getShowsDialog()) {
            btn.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
        } else {
            ViewFinder2.requireChild(view, R.id.ok_cancel_bar).setVisibility(View.GONE);
        }

        digitViews[5] = (TextView) ViewFinder2.requireChild(view, R.id.h1);
        digitViews[4] = (TextView) ViewFinder2.requireChild(view, R.id.h2);
        digitViews[3] = (TextView) ViewFinder2.requireChild(view, R.id.m1);
        digitViews[2] = (TextView) ViewFinder2.requireChild(view, R.id.m2);
        digitViews[1] = (TextView) ViewFinder2.requireChild(view, R.id.s1);
        digitViews[0] = (TextView) ViewFinder2.requireChild(view, R.id.s2);
        // No seconds
        digitViews[1].setVisibility(View.GONE);
        digitViews[0].setVisibility(View.GONE);
        TextView seconds = (TextView) ViewFinder2.requireChild(view, R.id.s_label);
        seconds.setVisibility(View.GONE);

        deleteButton = (Button) ViewFinder2.requireChild(view, R.id.delete);
        deleteButton.setOnClickListener(this);
        divider = ViewFinder2.requireChild(view, R.id.divider);

        hintView = (TextView) ViewFinder2.requireChild(view, R.id.hint);
        // The default maximum means no limit was given, so no range is shown.
        if (maxSeconds == 99 * 3600 + 59 * 60 + 59) {
            hintView.setText(null);
        } else {
            Context ctx = requireContext();
            // Shows the minimum first, then the maximum.
            hintView.setText(String.format(Locale.US, "%s - %s", DateSizeUtils.formatDurationText(ctx,
                    minSeconds * 1000, 1, 2),
                    DateSizeUtils.formatDurationText(ctx, maxSeconds * 1000, 1, 2)));
        }

        View[] buttons = {
                ViewFinder2.requireChild(view, R.id.d0),
                ViewFinder2.requireChild(view, R.id.d1),
                ViewFinder2.requireChild(view, R.id.d2),
                ViewFinder2.requireChild(view, R.id.d3),
                ViewFinder2.requireChild(view, R.id.d4),
                ViewFinder2.requireChild(view, R.id.d5),
                ViewFinder2.requireChild(view, R.id.d6),
                ViewFinder2.requireChild(view, R.id.d7),
                ViewFinder2.requireChild(view, R.id.d8),
                ViewFinder2.requireChild(view, R.id.d9)
        };
        for (View btn2 : buttons) {
            btn2.setOnClickListener(this);
        }

        // Restores the time saved under "t", falling back to the arguments; both hold seconds,
        // hence the conversion to milliseconds for setTime.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        setTime((savedInstanceState != null ? savedInstanceState.getLong("t", 0) : 0) * 1000);

        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved in seconds under the same key as the argument.
        outState.putLong("t", totalSeconds);
    }

    /**
     * Digits are rewritten only when clamping changed the value, so typed 99 minutes (5940 s)
     * stays displayed as 00:99 while totalSeconds holds 1 h 39 min.
     */
    public final void applyTimeFromDigits() {
        int[] d = digits;
        // Weights follow the digit order: d5 tens of hours, d4 hours, d3 tens of minutes, d2
        // minutes, d1 tens of seconds and d0 seconds.
        if (setTimeSeconds(d[5] * 10 * 3600 + d[4] * 3600 +
                d[3] * 10 * 60 + d[2] * 60 + d[1] * 10 + d[0])) {
            // Re-think original input.
            splitDigitsFromTime();
        }
    }

    public final void updateDigitViews() {
        for (int i = 0; i < digits.length; ++i) {
            digitViews[i].setText(Integer.toString(digits[i]));
        }
    }

    public final void splitDigitsFromTime() {
        // Example: 5400 seconds splits into hours 01, minutes 30 and seconds 00.
        int hours = (int) (totalSeconds / 3600);
        digits[5] = hours / 10;
        digits[4] = hours % 10;
        int minutes = (int) (totalSeconds % 3600) / 60;
        digits[3] = minutes / 10;
        digits[2] = minutes % 10;
        int seconds = (int) (totalSeconds % 60);
        digits[1] = seconds / 10;
        digits[0] = seconds % 10;

        // digitCount becomes the index of the highest nonzero digit, or -1 when all are zero;
        // because totalSeconds holds whole minutes, it is otherwise 2 to 5.
        digitCount = -1;
        for (int i = digits.length - 1; i >= 0; --i) {
            if (digits[i] > 0) {
                digitCount = i;
                break;
            }
        }
    }

    public final void updateButtonState() {
        Context ctx = this.requireContext();
        boolean hasDigit = (digitCount >= 0);
        // The divider takes the primary color when there is input and grey when empty, and delete
        // is enabled only with input.
        divider.setBackgroundColor(hasDigit ? AppUtils2.getPrimaryColor(ctx) : ctx.getColor(R.color.bl_material_grey_300));
        deleteButton.setEnabled(hasDigit);
    }

    /**
     * minSeconds is not applied here; only notifyPicker raises the value to it, and only when
     * saving.
     */
    public final boolean setTimeSeconds(long sec) {
        // Negative input becomes 0, too large input becomes the maximum.
        long clamped = 0;
        if (sec >= 0) {
            clamped = maxSeconds;
            if (sec <= clamped) {
                clamped = sec;
            }
        }
        // Only hour and minute.
        totalSeconds = clamped - (clamped % 60);
        // True when clamping or dropping seconds changed the input: 125 gives 120 and true, while
        // 120 gives false.
        boolean bRollBack = (sec != totalSeconds);

        return bRollBack;
    }

    /**
     * Takes milliseconds and always rewrites the digits and views, unlike applyTimeFromDigits.
     */
    public final void setTime(long timeMillis) {
        setTimeSeconds(timeMillis / 1000);
        splitDigitsFromTime();
        updateDigitViews();
        updateButtonState();
    }

    public final void notifyPicker(boolean bSave) {
        // The listener is searched in parent fragment, target fragment, activity order; with none
        // found, nothing is reported.
        Object o = getParentFragment();
        if (!(o instanceof EntryListener)) {
            o = getTargetFragment();
            if (!(o instanceof EntryListener)) {
                o = getActivity();
            }
        }
        EntryListener cb = o instanceof EntryListener ? (EntryListener) o : null;
        if (cb != null) {
            long value = totalSeconds;
            if (value > maxSeconds) {
                // max reached.
                value = maxSeconds;
            }
            if (bSave && value < minSeconds) {
                // Needs min value for callback.
                value = minSeconds;
            }

            // Example: saving 0 with minimum 60 reports 0 hours and 1 minute.
            int hours = (int) (value / 3600);
            int minutes = (int) (value % 3600) / 60;
            // Nothing is reported when the fragment has no arguments.
            if (getArguments() != null) {
                String tag = getTag();
                // Confirm goes to onEntryChanged along with the tag; live keystrokes go to
                // onEntryRemoved without it.
                if (bSave) {
                    cb.onEntryChanged(hours, minutes, tag);
                } else {
                    cb.onEntryRemoved(hours, minutes);
                }
            }
        }
    }
}
