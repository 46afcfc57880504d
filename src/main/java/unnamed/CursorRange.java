/*
 * The chart cursor's period as UsageTimeLineChartFrg's chart listener (ProxyDispatcher2's default
 * kind) moves it: start and end write the log view model's (TimestampHolder) startValue / endValue,
 * which the usage log's pages observe.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public final class CursorRange {
    public final TimeCursor start;
    public final TimeCursor end;

    public CursorRange(TimestampHolder holder) {
        this.start = new TimeCursor(holder.startValue);
        this.end = new TimeCursor(holder.endValue);
    }

    public static final class TimeCursor {
        public final MutableLiveData data;

        public TimeCursor(MutableLiveData data) {
            this.data = data;
        }

        /** Sets the time; with notify the observers get it even when it is unchanged. */
        public void moveTo(long time, boolean notify) {
            Object current = data.getValue();
            if (notify || !(current instanceof Number) || ((Number) current).longValue() != time) {
                data.setValue(Long.valueOf(time));
            }
        }
    }
}
