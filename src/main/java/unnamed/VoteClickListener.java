/*
 * Handles a tap for EditTimePeriodDialog. Kind 0 dispatches the dialog's start time with "s" set
 * to true, and any other kind dispatches the end time with "s" set to false.
 */
package unnamed;

import android.view.View;

import androidx.core.os.BundleKt;

public final class VoteClickListener implements View.OnClickListener {
    public final int kind;
    public final EditTimePeriodDialog owner;

    public VoteClickListener(EditTimePeriodDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        EditTimePeriodDialog dialog = this.owner;
        if (kind == 0) {
            int version = ResultSender.VERSION;
            long startTime = dialog.startTime;
            KeyValuePair[] extras = {new KeyValuePair("s", Boolean.TRUE)};
            // The flag is passed in a Bundle from BundleKt.欞 so the receiver can tell which time
            // was chosen.
            DateTimeConverter.dispatch(dialog, startTime, BundleKt.欞(extras));
        } else {
            int version = ResultSender.VERSION;
            long endTime = dialog.endTime;
            KeyValuePair[] extras = {new KeyValuePair("s", Boolean.FALSE)};
            DateTimeConverter.dispatch(dialog, endTime, BundleKt.欞(extras));
        }
    }
}
