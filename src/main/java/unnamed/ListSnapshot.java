/*
 * Holds three lists together with the timestamp they belong to. The constructor keeps the caller's
 * list references, so later changes to those lists show through.
 */
package unnamed;

import java.util.ArrayList;

public final class ListSnapshot {
   public final long timestamp;
   public final ArrayList primary;
   public final ArrayList secondary;
   public final ArrayList tertiary;

   public ListSnapshot(ArrayList primary, ArrayList secondary, ArrayList tertiary, long timestamp) {
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.timestamp = timestamp;
   }
}
