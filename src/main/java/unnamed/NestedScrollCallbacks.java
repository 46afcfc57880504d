/*
 * Callbacks for a nested-scroll sequence: a start check, acceptance, pre-scroll, scroll with
 * consumed and unconsumed distances, and stop, each tagged with an input type.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallbacks {
   boolean onStartNestedScroll(View child, View target, int axes, int type);

   void onNestedScrollAccepted(View child, View target, int axes, int type);

   void onStopNestedScroll(View target, int type);

   void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

   void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
