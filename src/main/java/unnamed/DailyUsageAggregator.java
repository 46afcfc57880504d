/*
 * Groups usage cursor rows into weekly buckets of time spent, count and launches, then stores the
 * minimum and maximum week keys and the per-week averages. deepCopy, copyTyped and clone all
 * return the superclass deepCopy result, cast to this type.
 */
package unnamed;

import java.util.Calendar;

public final class DailyUsageAggregator extends UsageStatsSnapshot {
   // Sums the cursor rows per week, then stores the averages over all weeks.
   @Override
   public void loadFromCursor(AppCursorFactory cursor){
      Calendar calendar = DateUtil.getCalendar();
      long startWeekKey = 0L;
      long endWeekKey = 0L;
      long minTime = Long.MAX_VALUE;
      long maxTime = Long.MIN_VALUE;
      long totalSpent = 0L;
      long totalCount = 0L;
      long totalLaunch = 0L;
      int index = 0;
      long timeKey = 0L;
      long timeSpent = 0L;
      int counter = 0;
      int launchCount = 0;

      // The do-while reads a row before moving, so the cursor must already sit on a row when this
      // is called.
      do {
         long itemKey = cursor.getLong(6);
         long itemSpent = cursor.getLong(1);
         int itemCount = cursor.getInt(2);
         int itemLaunches = cursor.getInt(3);
         // Week bounds are recomputed only when the row's day key falls outside the cached range.
         // The end is the start plus seven days (Calendar field 6 is DAY_OF_YEAR), and both are
         // then converted to day keys.
         if(itemKey < startWeekKey || itemKey >= endWeekKey){
            long date = DateUtil.fromDayKey(itemKey);
            startWeekKey = DateUtil.startOfWeek(date);
            calendar.setTimeInMillis(startWeekKey);
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            endWeekKey = calendar.getTimeInMillis();
            startWeekKey = DateUtil.dayKey(startWeekKey);
            endWeekKey = DateUtil.dayKey(endWeekKey);
         }

         if(minTime > startWeekKey){
            minTime = startWeekKey;
         }

         if(maxTime < startWeekKey){
            maxTime = startWeekKey;
         }

         if(index == 0){
            timeKey = startWeekKey;
         }

         // A bucket is flushed when the week start differs from the previous row's, so rows of one
         // week must be adjacent to end up in a single entry.
         if(startWeekKey != timeKey){
            this.durationByDay.add(timeKey, timeSpent);
            this.countByDay.add(timeKey, counter);
            this.launchesByDay.add(timeKey, launchCount);
            totalSpent += timeSpent;
            totalCount += counter;
            totalLaunch += launchCount;
            timeSpent = 0L;
            timeKey = startWeekKey;
            counter = 0;
            launchCount = 0;
         }

         timeSpent += itemSpent;
         counter += itemCount;
         launchCount += itemLaunches;
         ++index;
      } while(cursor.moveToNext());

      // The loop never flushes the last week, so it is added here.
      this.durationByDay.add(timeKey, timeSpent);
      this.countByDay.add(timeKey, counter);
      this.launchesByDay.add(timeKey, launchCount);
      this.minTime = minTime;
      this.maxTime = maxTime;
      int daysCount = this.durationByDay.size();
      // minTime and totalSpent are reused as the grand total and the divisor; for example, weekly
      // totals 100, 200 and 300 give avgDuration 600 / 3 = 200, with long division truncating.
      minTime = totalSpent + timeSpent;
      totalSpent = daysCount;
      this.avgDuration = minTime / totalSpent;
      totalCount += counter;
      this.avgCount = (int)(totalCount / totalSpent);
      totalLaunch += launchCount;
      this.avgLaunches = (int)(totalLaunch / totalSpent);
      if(daysCount > 1){
         startWeekKey = DateUtil.fromDayKey(this.maxTime);
         endWeekKey = DateUtil.startOfWeek(startWeekKey);
         long endWeek = DateUtil.endOfWeek(startWeekKey);
         timeKey = System.currentTimeMillis();
         // The current, unfinished week is left out of the averages when that raises them
         if(timeKey >= endWeekKey && timeKey <= endWeek){
            // The divisor drops to daysCount - 1, which is never zero because daysCount exceeds 1.
            // For example, past weeks 100 and 200 plus a current week of 30 give 330 / 3 = 110;
            // then (330 - 30) / 2 = 150 replaces it, because 30 < 150.
            startWeekKey = (long)daysCount - 1L;
            Long storedDuration = (Long)this.durationByDay.get(this.maxTime);
            timeKey = storedDuration == null ? 0L : storedDuration;
            minTime = (minTime - timeKey) / startWeekKey;
            if(timeKey < minTime){
               this.avgDuration = minTime;
            }

            Integer storedCount = (Integer)this.countByDay.get(this.maxTime);
            index = storedCount == null ? 0 : storedCount;
            int averageCount = (int)((totalCount - index) / startWeekKey);
            if(index < averageCount){
               this.avgCount = averageCount;
            }

            Integer storedLaunches = (Integer)this.launchesByDay.get(this.maxTime);
            index = storedLaunches == null ? 0 : storedLaunches;
            int avgLaunch = (int)((totalLaunch - index) / startWeekKey);
            if(index < avgLaunch){
               this.avgLaunches = avgLaunch;
            }
         }

      }
   }

   @Override
   public final UsageStatsSnapshot deepCopy(){
      return (UsageStatsSnapshot)this.copyTyped();
   }

   public final DailyUsageAggregator copyTyped(){
      return (DailyUsageAggregator)super.deepCopy();
   }

   @Override
   public final Object clone(){
      return this.copyTyped();
   }
}
