/*
 * Holds one timeout constant, set when the class loads to 60 minutes in milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class WorkTimeouts {
   public static final int TIMEOUT_MILLIS;

   static {
      androidx.work.Logger.tagWithPrefix("UnfinishedWorkListener");
      // 60 minutes is 3,600,000 ms, well inside int range, so the cast loses nothing.
      TIMEOUT_MILLIS = (int)TimeUnit.MINUTES.toMillis(60L);
   }
}
