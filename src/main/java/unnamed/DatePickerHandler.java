/*
 * The date-picker host fragments' base under the name DashboardNav extends (start-dash: the
 * listeners' DatePickerHandler = DatePickerFragment): DatePickerFragment with its state Bundle
 * taken from a ProxyBillingResultHandler (mode 0 holds a Bundle), and the chosen time handed on
 * through startWithArgs.
 */
package unnamed;

import android.os.Bundle;

public abstract class DatePickerHandler extends DatePickerFragment {

    public DatePickerHandler(ProxyBillingResultHandler handler) {
        super();
        this.stateHolder.value = handler.source;
    }

    /** Hands the chosen time and the caller's bundle on (DashboardNav posts them as a fragment result). */
    public abstract void startWithArgs(Bundle cameFrom, long time);

    @Override
    public void restoreSelection(Bundle args, long time) {
        startWithArgs(args, time);
    }
}
