/*
 * Dialog for picking a time interval or ticking a no-limit box; the choice is returned as a result
 * Bundle. The interval is kept in whole minutes in mSelectedMinute, where -1 means no limit. It is
 * seeded from the initial-interval argument, replaced by saved state, updated by the time picker,
 * and converted back to milliseconds on OK.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

public final class IntervalPickerFragment extends BaseDialogFragment implements EntryListener, View.OnClickListener {
    public static final String TAG_TIME_PICKER;
    public static final String KEY_REQUEST_ID;
    public static final String KEY_INITIAL_INTERVAL;
    public static final String KEY_INTERVAL_MILLIS;
    public static final String KEY_MINUTE;
    public CheckBox mCheckBox;
    public TimePickerDlg mTimePicker;
    public int mCurrentMinutes;
    public int mSelectedMinute;

    static {
        // Keys are the class name plus a suffix, so they cannot clash with keys from other classes
        // sharing a Bundle.
        String name = IntervalPickerFragment.class.getName();
        TAG_TIME_PICKER = IntervalPickerFragment.class.getName().concat(".TimePicker");
        KEY_REQUEST_ID = name.concat(".c");
        KEY_INITIAL_INTERVAL = name.concat(".ihut");
        KEY_INTERVAL_MILLIS = name.concat(".hutims");
        KEY_MINUTE = name.concat(".hutimin");
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                return;
            case R.id.ok:
                BaseBundle args = getArguments();
                if (args != null) {
                    long interval;
                    int requestId = args.getInt(KEY_REQUEST_ID, Integer.MIN_VALUE);
                    // -1 passes through unchanged as the no-limit marker. Any other value is
                    // converted to milliseconds and clamped, so 0 minutes becomes 60000 and 300
                    // minutes (18000000) becomes 14400000.
                    if (this.mSelectedMinute == -1) {
                        interval = -1;
                    } else {
                        interval = ((long) this.mSelectedMinute) * 60000;
                    }
                    // Clamp to between one minute and four hours
                    if (interval != -1) {
                        interval = Math.min(Math.max(interval, 60000), 14400000L);
                    }
                    Bundle result = new Bundle();
                    result.putInt(KEY_REQUEST_ID, requestId);
                    result.putLong(KEY_INTERVAL_MILLIS, interval);
                    // the caller listens on its fragment manager under this class's name
                    getParentFragmentManager().setFragmentResult(IntervalPickerFragment.class.getName(), result);
                }
                // When arguments are missing, OK still dismisses the dialog but sends no result.
                dismiss();
                return;
            default:
                return;
        }
    }

    public final void syncCheckBox() {
        boolean needsWrite = true;
        boolean enabled = this.mSelectedMinute == -1;
        boolean checked = this.mCheckBox.isChecked();
        // The box is written only when its state differs from whether the minute is -1, so it ends
        // checked for no limit and unchecked otherwise.
        if (!(enabled && !checked) && (enabled || !checked)) {
            needsWrite = false;
        }
        if (needsWrite) {
            this.mCheckBox.setChecked(enabled);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MINUTE, this.mSelectedMinute);
    }

    /** Live update from the embedded picker (TimePickerDlg.notifyPicker(false)). */
    @Override
    public final void onEntryRemoved(int hour, int minute) {
        // Turns the picked time into a minute count; for example, 1 hour 30 minutes gives 90.
        this.mSelectedMinute = (hour * 60) + minute;
        syncCheckBox();
    }

    @Override
    public final void onEntryChanged(int hour, int minute, String tag) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // With no limit selected, the picker opens at the preference-based minutes instead of at
        // -1.
        long millisInit = ((long) (this.mSelectedMinute == -1 ? this.mCurrentMinutes : this.mSelectedMinute)) * 60000;
        this.mTimePicker = TimePickerDlg.showOrFind(this, TAG_TIME_PICKER, millisInit);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseBundle args = getArguments();
        // Without arguments, no view is created.
        if (args == null) {
            return null;
        }
        loadSettings();
        // The preference value is in milliseconds and is truncated to whole minutes.
        this.mCurrentMinutes = (int) (PrefsWnd.prefsHelper.getHighCatUsageTimeMillis() / 60000);
        long interval = args.getLong(KEY_INITIAL_INTERVAL);
        // The argument is converted to minutes, dropping partial minutes, and -1 is kept as no
        // limit. A saved value replaces it when the fragment is recreated.
        this.mSelectedMinute = interval != -1 ? (int) (interval / 60000) : -1;
        if (savedInstanceState != null) {
            this.mSelectedMinute = savedInstanceState.getInt(KEY_MINUTE, this.mSelectedMinute);
        }
        View v = (ViewGroup) inflater.inflate(R.layout.interval_picker, container, false);
        this.mCheckBox = (CheckBox) v.findViewById(R.id.no_limit);
        syncCheckBox();
        this.mCheckBox.setOnCheckedChangeListener((button, checked) -> {
            // checked: no limit (-1); unchecked: the time the picker shows
            if (checked) {
                this.mSelectedMinute = -1;
            } else if (this.mSelectedMinute == -1) {
                this.mSelectedMinute = this.mTimePicker != null ? (int) (this.mTimePicker.totalSeconds / 60) : this.mCurrentMinutes;
            }
        });
        Button ok = (Button) ViewFinder3.findView(v, R.id.ok);
        Button cancel = (Button) ViewFinder3.findView(v, R.id.cancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return v;
    }
}
