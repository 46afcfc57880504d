/*
 * Dialog for one category's high-usage time limit, opened from a row of EditHucListFragment (tag
 * "fxa"). It is TimePickerDialogFragment's picker (layout edit_hua_time_dlg: a "use default" box and
 * the nested TimePickerDlg) started from the arguments ARG_CATEGORY_ID and ARG_TIME (the limit in
 * millis, -1 = the default category limit). On confirm the category id and the limit (-1, or the
 * millis clamped to one minute .. four hours) go to the parent fragment manager under this class's
 * name as KEY_ID / KEY_TIME; ResolvedFlags (kind 11) writes them into the list row.
 */
package unnamed;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class CategoryLimitDialogFragment extends BaseDialogFrg implements EntryListener, View.OnClickListener {
    public static final String TAG = "fxa";
    public static final String ARG_CATEGORY_ID;
    public static final String ARG_TIME;
    public static final String KEY_ID;
    public static final String KEY_TIME;
    public static final String KEY_MINUTES;
    public static final String TIME_PICKER_TAG;

    static {
        final String prefix = CategoryLimitDialogFragment.class.getName();
        ARG_CATEGORY_ID = prefix + ".cid";
        ARG_TIME = prefix + ".t";
        KEY_ID = prefix + ".id";
        KEY_TIME = prefix + ".tm";
        KEY_MINUTES = prefix + ".min";
        TIME_PICKER_TAG = prefix + ".TimePicker";
    }

    public CheckBox defaultCheckBox;
    /** The edited limit in minutes; -1 = use the default category limit. */
    public int minutes;
    public int defaultMinutes;
    public TimePickerDlg timeLimit;

    public CategoryLimitDialogFragment() {
    }

    @Override
    public void onEntryChanged(int hour, int minute, String text) {
    }

    @Override
    public void onEntryRemoved(int hour, int minute) {
        // The picker's new value, e.g. 1 h 30 m gives 90 minutes.
        minutes = (hour * 60) + minute;
        updateCheckBox();
    }

    /** Checks the default box exactly when minutes is -1. */
    public void updateCheckBox() {
        final boolean isDefault = minutes == -1;
        if (defaultCheckBox.isChecked() != isDefault) {
            defaultCheckBox.setChecked(isDefault);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MINUTES, minutes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle arg = getArguments();
        if (arg == null) {
            return null;
        }
        defaultMinutes = (int) (PrefWnd.getHighCatUsageTimeMillis() / DateUtils.MINUTE_IN_MILLIS);
        final long initialMillis = arg.getLong(ARG_TIME, -1L);
        minutes = initialMillis != -1 ? (int) (initialMillis / DateUtils.MINUTE_IN_MILLIS) : -1;
        if (savedInstanceState != null) {
            minutes = savedInstanceState.getInt(KEY_MINUTES, minutes);
        }
        final ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.edit_hua_time_dlg, container, false);
        defaultCheckBox = dialogView.findViewById(R.id.default_value);
        // Synced before the listener is attached, so this first sync changes nothing.
        updateCheckBox();
        defaultCheckBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(1, this));
        final Button confirmButton = (Button) ViewFinder2.findView(dialogView, R.id.btnConfirm);
        final Button cancelButton = (Button) ViewFinder2.findView(dialogView, R.id.btnCancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final int shown = minutes != -1 ? minutes : defaultMinutes;
        timeLimit = TimePickerDlg.showOrFind(this, TIME_PICKER_TAG, (long) shown * DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btnConfirm) {
            final Bundle arg = getArguments();
            if (arg != null) {
                long millis = minutes == -1 ? -1L : (long) minutes * DateUtils.MINUTE_IN_MILLIS;
                // Clamped to one minute .. four hours, as the app-limit dialog does.
                if (millis != -1L) {
                    millis = Math.max(DateUtils.MINUTE_IN_MILLIS, Math.min(millis, DateUtils.HOUR_IN_MILLIS * 4L));
                }
                Bundle result = new Bundle();
                result.putInt(KEY_ID, arg.getInt(ARG_CATEGORY_ID, Integer.MIN_VALUE));
                result.putLong(KEY_TIME, millis);
                getParentFragmentManager().setFragmentResult(CategoryLimitDialogFragment.class.getName(), result);
            }
            dismiss();
        } else if (id == R.id.btnCancel) {
            dismiss();
        }
    }
}
