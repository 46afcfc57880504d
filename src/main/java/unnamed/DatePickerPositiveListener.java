/*
 * Holds a Query as the delegate for a Material date picker's positive-button click listener.
 */
package unnamed;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class DatePickerPositiveListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Query delegate;

    public DatePickerPositiveListener(Query query) {
        this.delegate = query;
    }
}
