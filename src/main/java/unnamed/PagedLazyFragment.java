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
      // This only sets needsInflate; the actual inflation happens in ؤ().
      if (!holder.fragment.鷈()) {
         return;
      }
      holder.needsInflate = true;
   }

   @Override
   public final void onHidden() {
      // Hiding clears any pending inflate request.
      getHolder().needsInflate = false;
   }

   @Override
   public void ؤ() {
      అ = true;
      getHolder().inflate();
   }

   @Override
   public void 灪() {
      VisibilityAware visibilityAware;
      Fragment fragment = getHolder().fragment;
      // onHidden is forwarded only if the held fragment implements VisibilityAware.
      if (fragment instanceof VisibilityAware) {
         visibilityAware = (VisibilityAware) fragment;
      } else {
         visibilityAware = null;
      }
      if (visibilityAware != null) {
         visibilityAware.onHidden();
      }
      అ = true;
   }

   public final LazyFragmentHolder getHolder() {
      return (LazyFragmentHolder) this.holderLazy.getValue();
   }
}
