/*
 * Picks, once at construction, which ScrollFeedback implementation a NestedScrollView gets, and
 * keeps it in impl for callers.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollHelper {
   public final ScrollFeedback impl;

   public ScrollHelper(NestedScrollView view) {
      // SDK 35+ gets the platform-backed implementation, older versions the fallback.
      if (Build.VERSION.SDK_INT >= 35) {
         this.impl = new PlatformScrollFeedback(view);
         return;
      }
      this.impl = new FallbackHandler((byte)3);
   }
}
