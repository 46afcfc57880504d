/*
 * The date picker's OK button (DatePickerFragment, kind 0): hands the selection to the picker
 * host's result step (Query's date-picker branch: end the session once, convert the picked day and
 * deliver it with the caller's extras).
 */
package unnamed;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class PositiveListener implements MaterialPickerOnPositiveButtonClickListener {
    /** The Query kind of the date-picker result step (its default branch). */
    public static final int RESULT_KIND = 24;

    public final DatePickerFragment host;
    public final MaterialDatePicker picker;
    public final byte kind;

    public PositiveListener(DatePickerFragment host, MaterialDatePicker picker, byte kind) {
        this.host = host;
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        new Query(RESULT_KIND, host, picker).invoke(selection);
    }
}
