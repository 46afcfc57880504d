package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

/**
 * Hosts a MaterialTimePicker in the child fragment manager under PICKER_TAG, and passes the picked
 * time to subclasses through onTimeSet.
 */
public abstract class TimePickerFragment extends BaseFragment {
    public static final String HOUR_KEY = TimePickerFragment.class.getName() + ".h";
    public static final String MINUTE_KEY = TimePickerFragment.class.getName() + ".m";
    public static final String IS_24_HOUR_KEY = TimePickerFragment.class.getName() + ".t";
    public static final String BUTTON_KEY = TimePickerFragment.class.getName() + ".b";

    public static final String WRAPPER_FRAGMENT_TAG = TimePickerFragment.class.getName() + ".WrapperFrg";
    public static final String PICKER_TAG = TimePickerFragment.class.getName();

    public abstract void onTimeSet(int hour, int minute, Bundle args);

    /** The picker's tag under the name CancelListener reads (= PICKER_TAG). */
    public static final String TAG = PICKER_TAG;

    /** The picker was cancelled: the session ends (= closePicker). */
    public final void showPicker(MaterialTimePicker picker) {
        closePicker(picker);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentManager fgThis = getChildFragmentManager();
        // If a picker with this tag already exists, only its listeners are attached again, so no
        // second picker is created or shown.
        final MaterialTimePicker materialTimePicker = (MaterialTimePicker) fgThis.findFragmentByTag(PICKER_TAG);
        if (null != materialTimePicker) {
            addListeners(materialTimePicker);
            return;
        }
        final BaseBundle args = requireArguments();
        // Missing arguments default to 00:00 in 24-hour format.
        int hour = args.getInt(HOUR_KEY, 0);
        int minute = args.getInt(MINUTE_KEY, 0);
        boolean is24HourFormat = args.getBoolean(IS_24_HOUR_KEY, true);

        // 1 when the 24-hour format is requested
        int timeFmt = is24HourFormat ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H;
        // time format, input mode, hour and minute
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
        builder.setTimeFormat(timeFmt);
        builder.setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK);
        builder.setHour(hour);
        builder.setMinute(minute);
        // no title or button texts of its own, default theme
        final MaterialTimePicker picker = builder.build();

        Bundle materialArgs = new Bundle();
        // build() already put the time model and input mode into the picker's arguments (the builder keeps them private)
        Bundle builtArgs = picker.requireArguments();
        materialArgs.putParcelable("TIME_PICKER_TIME_MODEL", builtArgs.getParcelable("TIME_PICKER_TIME_MODEL"));

        if (builtArgs.containsKey("TIME_PICKER_INPUT_MODE")) {
            materialArgs.putInt("TIME_PICKER_INPUT_MODE", builtArgs.getInt("TIME_PICKER_INPUT_MODE"));
        }

        materialArgs.putInt("TIME_PICKER_TITLE_RES", 0);
        materialArgs.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
        materialArgs.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
        materialArgs.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);

        picker.setArguments(materialArgs);
        addListeners(picker);
        picker.show(fgThis, PICKER_TAG);
    }

    /**
     * Ends one picker session: empties all three listener lists, so a later dismiss of the same
     * picker reaches nothing, and removes this host fragment (and with it the picker in its child
     * fragment manager) from its parent. Nothing is removed while the activity is only being
     * recreated, so the picker found again in onCreate keeps its host.
     */
    public final void closePicker(MaterialTimePicker picker) {
        picker.clearOnPositiveButtonClickListeners();
        picker.clearOnCancelListeners();
        picker.clearOnDismissListeners();
        final FragmentActivity activity = getActivity();
        if (activity != null && activity.isChangingConfigurations()) {
            return;
        }
        if (isAdded() && !isRemoving()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Adds one entry to each list, so calling it twice on one picker doubles every callback;
     * onCreate calls it once on each path. The positive button hands the picked time and the
     * caller's extras (BUTTON_KEY) to onTimeSet; every way of leaving the picker then closes it.
     */
    public final void addListeners(final MaterialTimePicker picker) {
        picker.addOnPositiveButtonClickListener(v -> {
            onTimeSet(picker.getHour(), picker.getMinute(), requireArguments().getBundle(BUTTON_KEY));
            closePicker(picker);
        });
        picker.addOnCancelListener(dialog -> closePicker(picker));
        picker.addOnDismissListener(dialog -> closePicker(picker));
    }
}
