/*
 * Function1 callback that, for each EventData, keeps a cached day range in two shared ListBuilder
 * holders aligned with a fixed time, then forwards the range start, the event timestamp, an
 * install time and a count to LoadResult.load.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarRangeInvoker implements Function1 {

  public final ListBuilder startHolder;

  public final long timeMillis;

  public final ListBuilder endHolder;

  public final Calendar calendar;

  public final IntHolder2 kindHolder;

  public final AppInfo timeSource;

  public final LoadResult sink;

  public final IntHolder2 countHolder;

  public CalendarRangeInvoker(ListBuilder startHolder, long timeMillis, ListBuilder endHolder,
      Calendar calendar, IntHolder2 kindHolder, AppInfo timeSource, LoadResult sink,
      IntHolder2 countHolder) {
    this.startHolder = startHolder;
    this.timeMillis = timeMillis;
    this.endHolder = endHolder;
    this.calendar = calendar;
    this.kindHolder = kindHolder;
    this.timeSource = timeSource;
    this.sink = sink;
    this.countHolder = countHolder;
  }

  public final Object invoke(Object obj) {
    EventData eventData = (EventData) obj;
    long start = this.startHolder.value;
    long time = this.timeMillis;
    ListBuilder listBuilder = this.endHolder;
    // Move the day range so that it contains the given time.
    if (start > time || time > listBuilder.value) {
      Calendar calendar = this.calendar;
      calendar.setTimeInMillis(time);
      DateUtil.truncateToDay(calendar);
      this.startHolder.value = calendar.getTimeInMillis();
      listBuilder.value = DateUtil.endOfDay(calendar, time);
    }
    int mode;
    long installTime;
    // Kind 7 passes the AppInfo install time with mode 0; any other kind passes 0 with mode 1.
    if (this.kindHolder.value == 7) {
      installTime = this.timeSource.installTime;
      mode = 0;
    } else {
      installTime = 0;
      mode = 1;
    }
    this.sink.load(this.startHolder.value, eventData.timestamp, installTime, this.countHolder.value, mode);
    return Unit.INSTANCE;
  }
}
