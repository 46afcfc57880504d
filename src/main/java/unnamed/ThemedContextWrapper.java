/*
 * Plain ContextWrapper around the given context that adds no behaviour and exposes a DEFAULT_THEME
 * constant of zero.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemedContextWrapper extends ContextWrapper {
   public static final int DEFAULT_THEME = 0;

   public ThemedContextWrapper(Context context) {
      super(context);
   }
}
