/*
 * Holds one named time mode for an owner id: an enabled flag and seven period lists, at indexes 0
 * to 6. name and enabled are guarded by the lists array's monitor and each list's items by their
 * own, so readers get single values or copies taken under those locks. toJson writes the mode
 * under keys n, i, e and w, where w is an array of seven day arrays in index order.
 */
package unnamed;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TimeModeConfig {
   public static final int DEFAULT_INDEX;
   public static long lastModified;
   public String name;
   public boolean enabled;
   public final TimePeriodList[] lists;
   public final long ownerId;
   /** The monitor that guards name and enabled (the lists array; CheckedChangeDispatcher2 locks it). */
   public final Object lock;

   static {
      DEFAULT_INDEX = 0;
      Random random = AppBase.random;
      // lastModified is read once, at class load, from the "UserTimeModes" preferences under key
      // "ni".
      lastModified = JsonPrefsRegistry.get(CoroutineUtils.defaultScope(), "UserTimeModes").getLong(1L, "ni");
   }

   public TimeModeConfig(String name, long ownerId, boolean enabled, List day1, List day2, List day3, List day4, List day5, List day6, List day7) {
      this.ownerId = ownerId;
      this.name = name;
      this.enabled = enabled;
      this.lists = new TimePeriodList[]{
         new TimePeriodList(day1), new TimePeriodList(day2), new TimePeriodList(day3), new TimePeriodList(day4), new TimePeriodList(day5), new TimePeriodList(day6), new TimePeriodList(day7)
      };
      // lock is the lists array itself, so locking either one takes the same monitor.
      this.lock = this.lists;
   }

   public final List getList(int index) {
      TimePeriodList periodList = this.lists[index];
      List copy;
      synchronized (periodList.items) {
         // Returning a copy lets callers iterate without holding the lock; an index outside 0 to 6
         // throws ArrayIndexOutOfBoundsException.
         copy = new java.util.ArrayList(periodList.items);
      }

      return copy;
   }

   public final String getName() {
      TimePeriodList[] lists = this.lists;
      synchronized (lists) {
         return this.name;
      }
   }

   public final boolean isEnabled() {
      TimePeriodList[] lists = this.lists;
      synchronized (lists) {
         return this.enabled;
      }
   }

   public final boolean isListEmpty(int index) {
      TimePeriodList periodList = this.lists[index];
      boolean empty;
      synchronized (periodList.items) {
         empty = periodList.items.size() == 0;
      }

      return empty;
   }

   public final void toJson(JSONObject json) {
      try {
         TimePeriodList[] lists = this.lists;
         synchronized (lists) {
            json.put("n", this.name);
            json.put("i", this.ownerId);
            json.put("e", this.enabled);
         }

         // The three header fields are read together under the lock, but the day lists are written
         // after that lock is released, each list serializing itself.
         JSONArray week = new JSONArray();
         JSONArray day = new JSONArray();
         this.lists[0].toJson(day);
         week.put(day);
         day = new JSONArray();
         this.lists[1].toJson(day);
         week.put(day);
         day = new JSONArray();
         this.lists[2].toJson(day);
         week.put(day);
         day = new JSONArray();
         this.lists[3].toJson(day);
         week.put(day);
         day = new JSONArray();
         this.lists[4].toJson(day);
         week.put(day);
         day = new JSONArray();
         this.lists[5].toJson(day);
         week.put(day);
         day = new JSONArray();
         this.lists[6].toJson(day);
         week.put(day);
         json.put("w", week);
      } catch (Throwable thrown) {
         // Any failure, including a checked JSONException, escapes unchanged as if it were
         // unchecked.
         throw rethrow(thrown);
      }
   }

   // Rethrows any exception, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
