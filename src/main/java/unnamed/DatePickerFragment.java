package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.datepicker.SingleDateSelector;

import java.util.List;

public abstract class DatePickerFragment extends BaseFragment2 {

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


    public final void clearCallbacks(MaterialDatePicker picker) {
        picker.臝.clear();
        picker.灖.clear();
        picker.蘦.clear();
        FragmentManager fm = this.鱠().getSupportFragmentManager();
        String tag = WRAPPER_FRAGMENT_TAG;
        Fragment frag = fm.findFragmentByTag(tag);
        if (frag != null) {
            this.dismissWrapper();
        } else {
            Bundle args = wrapperArgs();
            this.attachWrapper(args);
        }
    }

    public final void addCallbacks(MaterialDatePicker picker) {
        final PositiveListener positive = new PositiveListener(this, picker, (byte) 0);
        picker.臝.add(positive);
        final NegativeListener negative = new NegativeListener(this, picker, (byte) 3);
        picker.灖.add(negative);
        final CancelListener cancel = new CancelListener(this, picker, (byte) 17);
        final ViewHostHolder holder = new ViewHostHolder(cancel);
        picker.蘦.add(holder);
    }

    @Override
    public final void 鱕(Bundle savedInstanceState) {
        super.鱕(savedInstanceState);
        Bundle args = 墻();
        rangeMode = args.getBoolean(KEY_RANGE_MODE, false);
        FragmentManager fm = 龢();
        final String tag = FRAGMENT_TAG;
        MaterialDatePicker picker = (MaterialDatePicker) fm.findFragmentByTag(tag);
        if (picker != null) {
            this.addCallbacks(picker);
        } else {
            long selStart = args.getLong(KEY_SELECTION_START, 0L);
            if (selStart == 0L) {
                TimeUtils.normalize(System.currentTimeMillis());
            }

            long selEnd = args.getLong(KEY_SELECTION_END, 0L);
            if (selEnd != 0L) {
                final int order = Long.compare(selEnd, selStart);
            }

            Bundle constraintsArgs = args.getBundle(KEY_CONSTRAINTS);
            final com.google.android.material.datepicker.dhl builder = new com.google.android.material.datepicker.dhl();
            if (constraintsArgs != null && !constraintsArgs.isEmpty()) {
                CalendarConstraints.DateValidator validator = null;
                if (constraintsArgs.containsKey("")) {
                    final long validStart = constraintsArgs.getLong("");
                    if (validStart != 0L) {
                        builder.鷫 = validStart;
                        CalendarConstraints.DateValidator startV = new DateValidatorPointForward(validStart);
                        validator = startV;
                    }
                }

                if (constraintsArgs.containsKey("")) {
                    final long validEnd = constraintsArgs.getLong("");
                    if (validEnd != 0L) {
                        builder.碁 = validEnd;
                        CalendarConstraints.DateValidator endV = new DateValidatorPointBackward(validEnd);
                        if (validator != null) {
                            List vs = ArrayUtils.asList(new CalendarConstraints.DateValidator[]{validator, endV});
                            endV = new CompositeDateValidator(vs, CompositeDateValidator.蠮);
                        }

                        validator = endV;
                    }
                }

                if (validator != null) {
                    builder.鷯 = validator;
                }

                if (constraintsArgs.containsKey("")) {
                    builder.鑏 = constraintsArgs.getInt("");
                }
            }

            final CalendarConstraints constraints = builder.鷫();
            com.google.android.material.datepicker.gzn pickerBuilder;
            if (rangeMode) {
                pickerBuilder = new com.google.android.material.datepicker.gzn(new RangeDateSelector());
                pickerBuilder.鑏 = new Pair2(selStart, selEnd);
                pickerBuilder.碁 = constraints;
            } else {
                pickerBuilder = new com.google.android.material.datepicker.gzn(new SingleDateSelector());
                pickerBuilder.鑏 = selStart;
                pickerBuilder.碁 = constraints;
            }

            picker = pickerBuilder.鷫();
            this.addCallbacks(picker);
            picker.馫(fm, tag);
        }

    }
}
