package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.datepicker.SingleDateSelector;

import java.util.List;

public abstract class DatePickerFragment extends GridFragment implements PickerHost {

    public static final String KEY_RANGE_MODE = DatePickerFragment.class.getName() + "";
    public static final String KEY_SELECTION_START = DatePickerFragment.class.getName() + "";
    public static final String KEY_SELECTION_END = DatePickerFragment.class.getName() + "";
    public static final String KEY_RESERVED = DatePickerFragment.class.getName() + "";
    public static final String KEY_CONSTRAINTS = DatePickerFragment.class.getName() + "";

    public static final String WRAPPER_FRAGMENT_TAG = DatePickerFragment.class.getName() + ".WrapperFrg";
    public static final String FRAGMENT_TAG = DatePickerFragment.class.getName();

    public boolean rangeMode;
    public final TaggedValue2 stateHolder;


    public DatePickerFragment() {
        this(new TaggedValue2((byte) 3));
    }

    public DatePickerFragment(final TaggedValue2 holder) {
        this.stateHolder = holder;
    }

    public abstract void restoreSelection(Bundle args, long startFlexiTime);

    /** The caller's extras key (= KEY_RESERVED) and the picker's tag, under the names the picker listeners use. */
    public static final String KEY = KEY_RESERVED;
    public static final String TAG = FRAGMENT_TAG;

    /** Set once the session ended (OK, Cancel or dismiss), so a second OK delivers nothing. */
    private boolean ready;

    public final boolean isReady() {
        return ready;
    }

    /** Ends the picker session: no further result from this picker, and the wrapper goes away. */
    public final void attachPicker(MaterialDatePicker picker) {
        ready = true;
        clearCallbacks(picker);
    }

    /** The picker was cancelled or its Cancel button pressed: the session ends without a result. */
    public final void showPicker(MaterialDatePicker picker) {
        attachPicker(picker);
    }

    /** Delivers the picked day with the caller's extras (= restoreSelection). */
    public final void restoreState(Bundle callerArgs, long time) {
        restoreSelection(callerArgs, time);
    }

    /** Removes this wrapper fragment, except while the activity is only being recreated. */
    public final void dismissWrapper() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity.isChangingConfigurations()) {
            return;
        }
        if (isAdded() && !isRemoving()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** The wrapper's arguments (the picker's settings and the caller's extras). */
    public final Bundle wrapperArgs() {
        return getArguments();
    }

    /**
     * The session ended while this fragment is not (or no longer) the one registered under the
     * wrapper tag: it keeps its arguments and leaves its manager the same way.
     */
    public final void attachWrapper(Bundle args) {
        if (getArguments() == null && args != null) {
            setArguments(args);
        }
        dismissWrapper();
    }


    public final void clearCallbacks(MaterialDatePicker picker) {
        picker.clearOnPositiveButtonClickListeners();
        picker.clearOnNegativeButtonClickListeners();
        picker.clearOnCancelListeners();
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        Fragment frag = fm.findFragmentByTag(WRAPPER_FRAGMENT_TAG);
        if (frag != null) {
            this.dismissWrapper();
        } else {
            Bundle args = wrapperArgs();
            this.attachWrapper(args);
        }
    }

    public final void addCallbacks(MaterialDatePicker picker) {
        final PositiveListener positive = new PositiveListener(this, picker, (byte) 0);
        picker.addOnPositiveButtonClickListener(positive);
        final NegativeListener negative = new NegativeListener(this, picker, (byte) 3);
        picker.addOnNegativeButtonClickListener(negative);
        final CancelListener cancel = new CancelListener(this, picker, (byte) 17);
        final ViewHostHolder holder = new ViewHostHolder(cancel);
        picker.addOnCancelListener(holder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        rangeMode = args.getBoolean(KEY_RANGE_MODE, false);
        FragmentManager fm = getParentFragmentManager();
        final String tag = FRAGMENT_TAG;
        MaterialDatePicker picker = (MaterialDatePicker) fm.findFragmentByTag(tag);
        if (picker != null) {
            this.addCallbacks(picker);
        } else {
            long selStart = args.getLong(KEY_SELECTION_START, 0L);
            if (selStart == 0L) {
                selStart = TimeUtils.normalize(System.currentTimeMillis());
            }

            long selEnd = args.getLong(KEY_SELECTION_END, 0L);
            // No end, or one before the start, leaves the range's end open (the range picker refuses end < start).
            Long end = null;
            if (selEnd != 0L) {
                final int order = Long.compare(selEnd, selStart);
                if (order >= 0) {
                    end = selEnd;
                }
            }

            Bundle constraintsArgs = args.getBundle(KEY_CONSTRAINTS);
            final CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
            if (constraintsArgs != null && !constraintsArgs.isEmpty()) {
                CalendarConstraints.DateValidator validator = null;
                if (constraintsArgs.containsKey("")) {
                    final long validStart = constraintsArgs.getLong("");
                    if (validStart != 0L) {
                        builder.setStart(validStart);
                        CalendarConstraints.DateValidator startV = DateValidatorPointForward.from(validStart);
                        validator = startV;
                    }
                }

                if (constraintsArgs.containsKey("")) {
                    final long validEnd = constraintsArgs.getLong("");
                    if (validEnd != 0L) {
                        builder.setEnd(validEnd);
                        CalendarConstraints.DateValidator endV = DateValidatorPointBackward.before(validEnd);
                        if (validator != null) {
                            List vs = ArrayUtils.asList(new CalendarConstraints.DateValidator[]{validator, endV});
                            endV = CompositeDateValidator.allOf(vs);
                        }

                        validator = endV;
                    }
                }

                if (validator != null) {
                    builder.setValidator(validator);
                }

                if (constraintsArgs.containsKey("")) {
                    builder.setFirstDayOfWeek(constraintsArgs.getInt(""));
                }
            }

            final CalendarConstraints constraints = builder.build();
            if (rangeMode) {
                final MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> pickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
                pickerBuilder.setSelection(new androidx.core.util.Pair<>(selStart, end));
                pickerBuilder.setCalendarConstraints(constraints);
                picker = pickerBuilder.build();
            } else {
                final MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
                pickerBuilder.setSelection(selStart);
                pickerBuilder.setCalendarConstraints(constraints);
                picker = pickerBuilder.build();
            }

            this.addCallbacks(picker);
            picker.show(fm, tag);
        }

    }

    /**
     * Opens the single-date picker for a screen whose results go to DetailFragment's listener
     * (key "t" = the picked day): selection preselected. constraints may be null; maxDate is not
     * passed on, since the constraint keys above lost their suffixes (the caller clamps later days).
     */
    public static void show(FragmentActivity activity, FragmentManager fm, Bundle constraints, long selection, long maxDate) {
        DetailFragment.show(fm, constraints, selection, 0L);
    }
}
