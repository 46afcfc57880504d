/*
 * A dialog that lets the user set a time limit in minutes or turn it off, then sends the chosen
 * limit back to whoever opened it. show puts the enabled flag and a starting limit in milliseconds
 * into the arguments; onCreateView turns that into whole minutes, and onViewCreated opens a time
 * picker seeded from it. The picker reports back through onValuesChanged, and OK clamps the value
 * and returns it in a result Bundle. A value of -1 means no limit throughout, and the checkbox is
 * kept checked exactly when that holds.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

public final class TimeLimitDialog extends BaseDialogFragment implements EntryListener, View.OnClickListener {
    public static final String KEY_ENABLED = TimeLimitDialog.class.getName() + ".ds";
    public static final String KEY_LIMIT_MILLIS = TimeLimitDialog.class.getName() + ".hutims";
    public static final String KEY_LIMIT_MINUTES = TimeLimitDialog.class.getName() + ".hutimin";
    public static final String KEY_TIME_MILLIS = TimeLimitDialog.class.getName() + ".ihut";
    public static final String TAG_TIME_PICKER = TimeLimitDialog.class.getName() + ".TimePicker";
    public TimePickerDlg alarmScheduler;
    public CheckBox enabledCheck;
    /**
     * Holds the limit in minutes, or -1 for no limit; the checkbox, the picker seed and the result
     * are all derived from it.
     */
    public int currentMinutes;
    /**
     * The preference's high-usage time converted to whole minutes; it seeds the picker when no
     * limit is set.
     */
    public int defaultMinutes;

    public TimeLimitDialog() {
    }

    // Keeps the selected minutes across recreation.
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LIMIT_MINUTES, currentMinutes);
    }

    public final void syncCheckBox() {
        boolean noLimit = (currentMinutes == -1);
        boolean enabled = enabledCheck.isChecked();
        // Acts only when the checkbox disagrees with the value, setting it checked for no limit
        // and unchecked otherwise.
        if (noLimit && !enabled || !noLimit && enabled) {
            enabledCheck.setChecked(noLimit);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Falls back to defaultMinutes when no limit is set, and multiplies by a long so large
        // minute counts cannot overflow int.
        long minutes = ((currentMinutes == -1) ? defaultMinutes : currentMinutes) * 60000L;
        alarmScheduler = TimePickerDlg.showOrFind(this, TAG_TIME_PICKER, minutes);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return null;
        }

        loadSettings();
        defaultMinutes = (int) (PrefsWnd.prefsHelper.getHighUsageTimeMillis() / 60000L);
        long limitMillis = getArguments().getLong(KEY_TIME_MILLIS);
        // Keeps -1 as the no-limit marker and truncates anything else to whole minutes, so 90500
        // ms becomes 1 minute.
        int limitMinutes = (limitMillis != -1) ? (int) (limitMillis / 60000) : -1;
        currentMinutes = limitMinutes;
        if (savedInstanceState != null) {
            // A saved value from a recreated dialog wins over the argument value.
            currentMinutes = savedInstanceState.getInt(KEY_LIMIT_MINUTES, limitMinutes);
        }

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.time_limit_dialog, container, false);
        enabledCheck = (CheckBox) root.findViewById(R.id.enabled);
        // Sets the checkbox before the listener is attached, so this first sync does not fire the
        // listener.
        syncCheckBox();
        enabledCheck.setOnCheckedChangeListener((button, checked) -> {
            // checked: no limit (-1); unchecked: the time the picker shows
            if (checked) {
                currentMinutes = -1;
            } else if (currentMinutes == -1) {
                currentMinutes = alarmScheduler != null ? (int) (alarmScheduler.totalSeconds / 60) : defaultMinutes;
            }
        });
        Button okButton = (Button) ViewFinder3.findView(root, R.id.ok);
        Button cancelButton = (Button) ViewFinder3.findView(root, R.id.cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return root;
    }

    /** Live update from the embedded picker (TimePickerDlg.notifyPicker(false)). */
    @Override
    public final void onEntryRemoved(int hour, int minute) {
        // Converts the picker's hours and minutes to total minutes, e.g. 1 h 30 min gives 90, and
        // the checkbox is then unchecked because a limit is now set.
        currentMinutes = hour * 60 + minute;
        syncCheckBox();
    }

    @Override
    public final void onEntryChanged(int hour, int minute, String tag) {
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.ok) {
            Bundle args = getArguments();
            if (args != null) {
                // Sends -1 unchanged, while any real limit is clamped to the range from 60000 ms
                // up to 14400000 ms, which is 1 to 240 minutes.
                long limitMillis = currentMinutes == -1 ? -1L : currentMinutes * 60000L;
                if (limitMillis != -1L) {
                    if (limitMillis < 60000L) {
                        limitMillis = 60000L;
                    }
                    if (limitMillis > 14400000L) {
                        limitMillis = 14400000L;
                    }
                }

                Bundle result = new Bundle();
                // The enabled flag is passed through from the arguments, and true is used when it
                // is absent.
                result.putBoolean(KEY_ENABLED, args.getBoolean(KEY_ENABLED, true));
                result.putLong(KEY_LIMIT_MILLIS, limitMillis);
                // the opener listens on its fragment manager under this class's name
                getParentFragmentManager().setFragmentResult(TimeLimitDialog.class.getName(), result);
            }

            // The dialog is dismissed even when no arguments are present, in which case no result
            // is sent.
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    public static void show(androidx.fragment.app.Fragment fragmentHost, boolean enabled, long timeMillis) {
        androidx.fragment.app.FragmentActivity fl = fragmentHost.getActivity();
        if (!blBaseGgFrgWnd.IsWndInvalid(fl)) {
            FragmentManager fm = fragmentHost.getParentFragmentManager();
            // The "idl" tag check stops a second copy from being shown while one is already
            // attached, and an invalid window shows nothing.
            if (fm.findFragmentByTag("idl") == null) {
                try {
                    Bundle args = new Bundle();
                    args.putBoolean(KEY_ENABLED, enabled);
                    args.putLong(KEY_TIME_MILLIS, timeMillis);
                    TimeLimitDialog dialog = new TimeLimitDialog();
                    dialog.setArguments(args);
                    AppUtils.showDialogSafely(fl, dialog, fm, "idl");
                } catch (Exception ignored) {
                }
            }
        }
    }
}
