/*
 * Holds a start and end time of day in milliseconds since midnight, and stamps each instance with
 * an id from a static counter that begins at 1. Equality and hashing use only the two times, and
 * atTimeOfDay places such a time on a given date.
 */
package unnamed;

import android.text.format.DateUtils;

import java.util.Calendar;

public final class TimeRange {
   public static long nextId = 1L;
   public final long startTime;
   public final long endTime;
   public final long id;

   // Bit 1 of defaultsMask selects the default start hour, bit 8 the default end hour.
   public TimeRange(int startHour, int endHour, int defaultsMask) {
      // Hours are scaled by 3,600,000 ms. For example, startHour 10, endHour 20 and mask 1 give
      // 28,800,000 to 72,000,000; mask 9 gives 8 to 17 hours whatever hours are passed.
      this(((defaultsMask & 1) != 0 ? 8 : startHour) * 3600000L, ((defaultsMask & 8) != 0 ? 17 : endHour) * 3600000L);
   }

   // Applies a time of day, in milliseconds since midnight, to the day of dateMillis.
   public static long atTimeOfDay(long timeOfDayMillis, long dateMillis, Calendar calendar) {
      // Splits the offset into calendar fields: 34,215,500 ms gives 9 hours, 30 minutes, 15
      // seconds and 500 ms. These are applied after the calendar is moved to dateMillis, and the
      // passed calendar is left modified.
      int hours = (int) (timeOfDayMillis / 3600000L);
      long afterHours = timeOfDayMillis - hours * 3600000L;
      int minutes = (int) (afterHours / 60000L);
      long afterMinutes = afterHours - minutes * 60000L;
      int seconds = (int) (afterMinutes / 1000L);
      calendar.setTimeInMillis(dateMillis);
      calendar.set(Calendar.HOUR_OF_DAY, hours);
      calendar.set(Calendar.MINUTE, minutes);
      return StringUtils3.setFieldsAndGetTime(
         calendar, Calendar.SECOND, seconds, Calendar.MILLISECOND, (int) (afterMinutes - seconds * 1000L)
      );
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj instanceof TimeRange) {
         TimeRange other = (TimeRange) obj;
         return this.startTime == other.startTime && this.endTime == other.endTime;
      }
      return false;
   }

   @Override
   public final int hashCode() {
      int checksum = Long.hashCode(this.startTime) * 31;
      return Long.hashCode(this.endTime) + checksum;
   }

   @Override
   public final String toString() {
      // formatElapsedTime takes seconds, so a start of 28,800,000 ms is shown as 8:00:00.
      return "from "
         + DateUtils.formatElapsedTime(this.startTime / 1000L)
         + ""
         + DateUtils.formatElapsedTime(this.endTime / 1000L);
   }

   public TimeRange(long startTimeMillis, long endTimeMillis) {
      this.startTime = startTimeMillis;
      this.endTime = endTimeMillis;
      // Ids follow creation order and play no part in equals or hashCode.
      this.id = nextId++;
   }
}
