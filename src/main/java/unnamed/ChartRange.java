/*
 * A request for one app's eight-day mini usage chart (UiCoroutineLambda kind 11 runs it): the app, the day the
 * chart ends on, and the callback that gets the days' usage times and counts with the app's usage limit as
 * ChartData.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

public final class ChartRange {
    public static final String TAG = ChartRange.class.getSimpleName();

    /** Gets the loaded chart data (on the coroutine's dispatcher). */
    public interface Callback {
        void onResult(ChartData data);
    }

    public final PseudoAppObj appObj;
    public final long endTime;
    public final Callback callback;

    public ChartRange(PseudoAppObj appObj, long endTime, Callback callback) {
        this.appObj = appObj;
        this.endTime = endTime;
        this.callback = callback;
    }
}
