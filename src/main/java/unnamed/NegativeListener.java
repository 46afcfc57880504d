/*
 * The date picker's Cancel button (DatePickerFragment, kind 3): ends the picker session without a
 * result.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class NegativeListener implements View.OnClickListener {
    public final DatePickerFragment host;
    public final MaterialDatePicker picker;
    public final byte kind;

    public NegativeListener(DatePickerFragment host, MaterialDatePicker picker, byte kind) {
        this.host = host;
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        host.showPicker(picker);
    }
}
