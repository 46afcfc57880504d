/*
 * Scroll listener for AbsListView that keeps an int chosen at construction. Both framework
 * callbacks only read that int and otherwise leave the list untouched; the private hooks have
 * empty bodies.
 */
package unnamed;

import android.widget.AbsListView;

public final class ScrollListenerAdapter implements AbsListView.OnScrollListener {
   /**
    * Set once in the constructor; scroll events do not change it.
    */
   public final int scrollState;

   public ScrollListenerAdapter(int i) {
      this.scrollState = i;
   }

   private final void onScrollStarted(AbsListView absListView, int i) {
   }

   private final void onScrollStopped(AbsListView absListView, int i) {
   }

   private final void onScrollAccumulated(AbsListView absListView, int i, int i2, int i3) {
   }

   private final void onScrollFrame(AbsListView absListView, int i, int i2, int i3) {
   }

   private final void onScrollRestore(AbsListView absListView, int i) {
   }

   private final void onScrollDelta(AbsListView absListView, int i, int i2, int i3) {
   }

   private final void onScrollEnd(AbsListView absListView, int i) {
   }

   private final void onScrollPause(AbsListView absListView, int i) {
   }

   private final void onScrollSettle(AbsListView absListView, int i, int i2, int i3) {
   }

   private final void onScrollProgress(AbsListView absListView, int i, int i2, int i3) {
   }

   @Override
   public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
      int i4 = this.scrollState;
   }

   @Override
   public final void onScrollStateChanged(AbsListView absListView, int i) {
      int i2 = this.scrollState;
   }
}
