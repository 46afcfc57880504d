/*
 * Relays the cancel of a Material date or time picker dialog back to its host, which shows the
 * same picker again through showPicker. The type code chooses the pairing: 0 and 17 treat host and
 * dialog as DatePickerFragment and MaterialDatePicker, and every other value treats them as
 * TimePickerFragment and MaterialTimePicker.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;

public final class CancelListener implements DialogInterface.OnCancelListener {
    /**
     * Pairing selector read by onCancel; it must match the real classes of host and dialog, or the
     * casts there throw ClassCastException.
     */
    public final int type;
    public final PickerHost host;
    public final DialogFragment dialog;

    public CancelListener(PickerHost host, DialogFragment dialog, int type) {
        this.type = type;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.type;
        DialogFragment fragment = this.dialog;
        PickerHost pickerHost = this.host;
        switch (i) {
            case 0:
            case 17: // the date picker's own cancel listener (DatePickerFragment.addCallbacks)
                {
                    DatePickerFragment handler = (DatePickerFragment) pickerHost;
                    MaterialDatePicker picker = (MaterialDatePicker) fragment;
                    String tag = DatePickerFragment.TAG;
                    handler.showPicker(picker);
                    return;
                }
            // Any type other than 0 or 17 lands here, so an unknown code is handled as a time
            // picker.
            default:
                {
                    TimePickerFragment handler = (TimePickerFragment) pickerHost;
                    MaterialTimePicker picker = (MaterialTimePicker) fragment;
                    String tag = TimePickerFragment.TAG;
                    handler.showPicker(picker);
                    return;
                }
        }
    }
}
