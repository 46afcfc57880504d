package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;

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
        int timeFmt = is24HourFormat ? 1 : 0;
        // time format, input mode, hour and minute
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
        builder.setTimeFormat(timeFmt);
        builder.setInputMode(0);
        builder.setHour(hour);
        builder.setMinute(minute);
        // no title or button texts of its own, default theme
        final MaterialTimePicker picker = builder.build();

        addListeners(picker);
        picker.show(fgThis, PICKER_TAG);
    }

    /**
     * Empties all three listener lists before the wrapper is reused or attached; listeners from
     * addListeners are not restored here.
     */
    public final void showPicker(MaterialTimePicker picker) {
        picker.clearOnPositiveButtonClickListeners();
        picker.clearOnCancelListeners();
        picker.clearOnDismissListeners();
        final FragmentManager fgActHost = getHostActivity().getSupportFragmentManager();
        if (null != fgActHost.findFragmentByTag(WRAPPER_FRAGMENT_TAG)) {
            reuseWrapperFragment();
        } else {
            attachWrapperFragment(createWrapperFragment());
        }
    }

    /**
     * Adds one entry to each list, so calling it twice on one picker doubles every callback;
     * onCreate calls it once on each path.
     */
    public final void addListeners(MaterialTimePicker picker) {
        picker.addOnPositiveButtonClickListener(new PickerButtonListener(this, picker, 1));
        picker.addOnCancelListener(new PickerDialogListener(this, picker, 0));
        picker.addOnDismissListener(new PickerDialogListener(this, picker, 1));
    }
}
