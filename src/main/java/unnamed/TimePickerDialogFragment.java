/*
 * A dialog for editing a duration held in whole minutes, where -1 means "use the default". show()
 * adds it once under the tag "dqi". onCreateView turns the initial millis into minutes, lets saved
 * state override them, and syncs the default checkbox. onViewCreated opens the nested
 * TimePickerDlg at the current or default value. On confirm, the minutes become millis clamped to
 * between one minute and four hours, and they are sent with the default-enabled flag through
 * sendResult.
 */
package unnamed;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class TimePickerDialogFragment extends BaseDialogFrg implements
        EntryListener,
        View.OnClickListener


{
    /**
     * The keys are prefixed with this class's name so they do not clash with other entries in the
     * same Bundle.
     */
    public static final String TIME_PICKER_TAG;
    public static final String KEY_DEFAULT_ENABLED;
    public static final String KEY_INITIAL_HUT;
    public static final String KEY_HUT_MILLIS;
    public static final String KEY_HUT_MINUTES;

    static {
        final String prefix = TimePickerDialogFragment.class.getName();
        TIME_PICKER_TAG = TimePickerDialogFragment.class.getName() + ".TimePicker";
        KEY_DEFAULT_ENABLED = StringUtils2.concatPair(prefix, ".ds");
        KEY_INITIAL_HUT = StringUtils2.concatPair(prefix, ".ihut");
        KEY_HUT_MILLIS = StringUtils2.concatPair(prefix, ".hutims");
        KEY_HUT_MINUTES = StringUtils2.concatPair(prefix, ".hutimin");
    }

    public CheckBox defaultCheckBox;
    public int minutes;
    public int defaultMinutes;
    public TimePickerDlg timePicker;

    public TimePickerDialogFragment()
    {
    }

    public static void show(Fragment host, boolean enableDefaultValue,
                            long initialHuaTime)
    {
        FragmentActivity activity = host.getActivity();
        // Shows nothing when the host's window is no longer valid.
        if (blBaseGgFrgWnd.IsWndInvalid(activity))
        {
            return;
        }
        final String tag = "dqi";
        FragmentManager fragMgr = host.getParentFragmentManager();

        Fragment _fragment = fragMgr.findFragmentByTag(tag);
        // An existing fragment with this tag means the dialog is already up, so no second copy is
        // added. Any exception while showing it is swallowed, and the caller gets no signal.
        if (null == _fragment)
        {
            try
            {
                Bundle arg = new Bundle();
                arg.putBoolean(KEY_DEFAULT_ENABLED, enableDefaultValue);
                arg.putLong(KEY_INITIAL_HUT, initialHuaTime);
                TimePickerDialogFragment _frg = new TimePickerDialogFragment();
                _frg.setArguments(arg);
                AppUtils.showDialogSafely(activity, _frg,
                        fragMgr, tag);
            }
            catch (Exception ignored)
            {
            }
        }

    }

    /** Hands the result to the parent fragment manager under this class's name. */
    public final void sendResult(Bundle result)
    {
        getParentFragmentManager().setFragmentResult(TimePickerDialogFragment.class.getName(), result);
    }

    @Override
    public void onEntryChanged(int hour, int minute, String text)
    {

    }

    @Override
    public void onEntryRemoved(int hour, int minute)
    {
        // Converts the picker's value to minutes, for example 1 h 30 m gives 90, and then resyncs
        // the checkbox.
        minutes = (hour * 60) + minute;
        updateCheckBox();
    }

    public void updateCheckBox()
    {
        // The checkbox is checked exactly when minutes is -1. setChecked is called only when the
        // box's state differs from that.
        final boolean isDefault = minutes == -1;
        final boolean isChecked = defaultCheckBox.isChecked();
        if ((isDefault && !isChecked) || (!isDefault && isChecked))
        {
            defaultCheckBox.setChecked(isDefault);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_HUT_MINUTES, minutes);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        final Bundle arg = getArguments();
        if (null == arg)
        {
            // Without arguments no dialog view is built.
            return null;
        }

        // default huaTime could change
        defaultMinutes = (int)(PrefWnd.getHighUsageTimeMillis() / DateUtils.MINUTE_IN_MILLIS);

        final long initialEdMills = arg.getLong(KEY_INITIAL_HUT);
        // The -1 sentinel is kept as is; otherwise millis become whole minutes, so 5,400,000 ms
        // gives 90.
        minutes = (initialEdMills != -1) ?
                (int)(initialEdMills / DateUtils.MINUTE_IN_MILLIS) : -1;

        if (savedInstanceState != null)
        {
            // After recreation, the saved minutes win over the value from the arguments.
            minutes = savedInstanceState.getInt(KEY_HUT_MINUTES, minutes);
        }
        final ViewGroup dialogView = (ViewGroup)inflater.inflate(R.layout.edit_hua_time_dlg, container, false);
        defaultCheckBox = dialogView.findViewById(R.id.default_value);
        // Syncing before the listener is attached means this first sync never reaches
        // the checked-change listener.
        updateCheckBox();
        // Checking selects the default (-1); unchecking starts from the default minutes.
        defaultCheckBox.setOnCheckedChangeListener((button, checked) -> minutes = checked ? -1 : (minutes == -1 ? defaultMinutes : minutes));

        final Button confirmButton = (Button)ViewFinder2.findView(dialogView, R.id.btnConfirm);
        final Button cancelButton = (Button)ViewFinder2.findView(dialogView, R.id.btnCancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return dialogView;
    }


    @Override
    public void onClick(View v)
    {
        final int ui = v.getId();
        if (ui == R.id.btnConfirm)
        {
            final Bundle arg = getArguments();
            if (arg != null)
            {
                // -1 passes through unchanged; any other value is turned into millis. For example,
                // 0 minutes becomes 0 ms, which is then raised to 60,000, and 300 minutes becomes
                // 18,000,000 ms, which is lowered to 14,400,000.
                long filterMinutes = (long)minutes;
                if (filterMinutes == -1)
                {
                    filterMinutes = -1;
                }
                else
                {
                    filterMinutes *= DateUtils.MINUTE_IN_MILLIS;
                }
                // clamp to the range of one minute to four hours
                if (filterMinutes != -1)
                {
                    if (filterMinutes < DateUtils.MINUTE_IN_MILLIS)
                    {
                        filterMinutes = DateUtils.MINUTE_IN_MILLIS;
                    }
                    if (filterMinutes > (DateUtils.HOUR_IN_MILLIS * 4L))
                    {
                        filterMinutes = DateUtils.HOUR_IN_MILLIS * 4L;
                    }
                }
                Bundle response = new Bundle();
                // Echoes the flag passed to show(), defaulting to true when it is absent.
                response.putBoolean(KEY_DEFAULT_ENABLED, arg.getBoolean(KEY_DEFAULT_ENABLED, true));
                response.putLong(KEY_HUT_MILLIS, filterMinutes);
                sendResult(response);
            }
            // The dialog is dismissed even when there are no arguments and no result was sent.
            dismiss();
        }
        else if (ui == R.id.btnCancel)
        {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // With no custom value, the picker starts at the default read from preferences. The cast
        // to long before multiplying keeps large minute counts from overflowing int.
        final int minutes = this.minutes != -1 ? this.minutes : defaultMinutes;
        timePicker = TimePickerDlg.showOrFind(this, TIME_PICKER_TAG, (long)minutes * DateUtils.MINUTE_IN_MILLIS);
    }
}
