/*
 * Helpers that wrap a new Path in Path2 and throw IllegalStateException.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathUtils {
   public static Path2 newPath() {
      return new Path2(new Path());
   }

   public static void fail(String message) {
      throw new IllegalStateException(message);
   }
}
