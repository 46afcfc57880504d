/*
 * Lazily inflating fragment that defers its work to resume. onStartInflate marks the holder as
 * pending only while the fragment is visible, and onResume asks the holder to notify its fragment.
 * onHidden clears the pending mark, and onPause calls onHidden on the holder's fragment when that
 * fragment implements VisibilityAware.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PagedLazyFragment extends LazyFragmentBase implements VisibilityAware {
   public final Lazy holderLazy;
   public int pendingPosition;

   public PagedLazyFragment() {
      MultiCaseLambda lambda = new MultiCaseLambda(21, this);
      this.holderLazy = LazyKt.lazy(lambda);
   }

   @Override
   public void onStartInflate() {
      LazyFragmentHolder holder = getHolder();
      // This only sets needsInflate; the actual inflation happens in onResume().
      if (!holder.fragment.isVisible()) {
         return;
      }
      holder.pending = true;
   }

   @Override
   public final void onHidden() {
      getHolder().pending = false;
   }

   @Override
   public void onResume() {
      super.onResume();
      getHolder().notifyFragment();
   }

   @Override
   public void onPause() {
      VisibilityAware visibilityAware;
      Fragment fragment = getHolder().fragment;
      if (fragment instanceof VisibilityAware) {
         visibilityAware = (VisibilityAware) fragment;
      } else {
         visibilityAware = null;
      }
      if (visibilityAware != null) {
         visibilityAware.onHidden();
      }
      // The hidden hook runs before the superclass pause.
      super.onPause();
   }

   public final LazyFragmentHolder getHolder() {
      return (LazyFragmentHolder) this.holderLazy.getValue();
   }
}
