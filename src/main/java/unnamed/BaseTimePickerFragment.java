/*
 * A fragment base that shows a MaterialTimePicker as a child dialog; subclasses implement
 * onTimeSet. onCreate either re-adds listeners to a picker the child fragment manager already
 * holds or builds a new picker from the hour, minute and 24-hour values in the arguments and shows
 * it under DIALOG_TAG. resetDialog clears those listeners and then either restores the wrapper
 * fragment or applies the initial time.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;

public abstract class BaseTimePickerFragment extends GridFragment {
    public static final String HOUR_KEY;
    public static final String MINUTE_KEY;
    public static final String IS_24_HOUR_KEY;
    public static final String BUTTON_LABEL_KEY;
    public static final String WRAPPER_FRAGMENT_TAG;
    public static final String DIALOG_TAG;

    static {
        // Every key and tag starts with the class name, so it won't collide with other entries in
        // the same Bundle or fragment manager.
        String name = BaseTimePickerFragment.class.getName();
        HOUR_KEY = name.concat(".h");
        MINUTE_KEY = name.concat(".m");
        IS_24_HOUR_KEY = name.concat(".t");
        BUTTON_LABEL_KEY = name.concat(".b");
        WRAPPER_FRAGMENT_TAG = name.concat(".WrapperFrg");
        DIALOG_TAG = name;
    }

    public abstract void onTimeSet(int hour, int minute, Bundle args);

    public final void addDialogListeners(MaterialTimePicker timePickerDialog) {
        // Each of the three listener lists gets one listener bound to this fragment and the
        // dialog; the byte selects which behavior the listener uses.
        timePickerDialog.臝.add(new PositiveListener(this, timePickerDialog, (byte) 1));
        timePickerDialog.灖.add(new ButtonListener(this, timePickerDialog, (byte) 0));
        timePickerDialog.蘦.add(new ButtonListener(this, timePickerDialog, (byte) 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager childFragmentManager = getChildFragmentManager();
        String str = DIALOG_TAG;
        MaterialTimePicker materialTimePicker = (MaterialTimePicker) childFragmentManager.findFragmentByTag(str);
        // An existing picker under DIALOG_TAG only gets its listeners back, so no second dialog is
        // shown.
        if (materialTimePicker != null) {
            addDialogListeners(materialTimePicker);
            return;
        }
        Bundle arguments = getArguments();
        // A missing hour or minute defaults to 0, and a missing 24-hour flag defaults to true,
        // which is passed as 1.
        int i = arguments.getInt(HOUR_KEY, 0);
        int i2 = arguments.getInt(MINUTE_KEY, 0);
        com.google.android.material.timepicker.hb timeModelBuilder = new com.google.android.material.timepicker.hb();
        timeModelBuilder.癰(arguments.getBoolean(IS_24_HOUR_KEY, true) ? 1 : 0);
        timeModelBuilder.碁 = 0;
        timeModelBuilder.鷫(i);
        timeModelBuilder.碁(i2);
        MaterialTimePicker materialTimePicker2 = new MaterialTimePicker();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeModelBuilder.鷫);
        Integer num = timeModelBuilder.碁;
        // The input mode is written only when 碁 is non-null.
        if (num != null) {
            bundle.putInt("TIME_PICKER_INPUT_MODE", num.intValue());
        }
        bundle.putInt("TIME_PICKER_TITLE_RES", 0);
        bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
        bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
        bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
        // Arguments are attached through 蘵 and listeners are added before 馫 shows the picker under
        // DIALOG_TAG, the tag the next onCreate looks for.
        materialTimePicker2.蘵(bundle);
        addDialogListeners(materialTimePicker2);
        materialTimePicker2.馫(childFragmentManager, str);
    }

    public final void resetDialog(MaterialTimePicker timePickerDialog) {
        // All three listener lists are emptied before the method chooses how to restore state.
        timePickerDialog.臝.clear();
        timePickerDialog.灖.clear();
        timePickerDialog.蘦.clear();
        // restoreWrapper runs if the activity's fragment manager still holds the wrapper fragment;
        // otherwise the initial time is applied.
        if (requireActivity().getSupportFragmentManager().findFragmentByTag(WRAPPER_FRAGMENT_TAG) != null) {
            restoreWrapper();
        } else {
            applyTime(getInitialTime());
        }
    }
}
