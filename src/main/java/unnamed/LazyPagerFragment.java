/*
 * Fragment base that shows a placeholder layout first and adds its real content later.
 * onCreateView inflates lazy_inflate_pager_frg and forces the lazily built holder into being. When
 * inflation starts, the holder's factory builds the content view once and adds it to the
 * fragment's root, and onLazyViewCreated then receives that root. onViewCreated is empty and
 * final, so subclasses set up their views in onLazyViewCreated instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyPagerFragment extends FragmentBase implements LazyViewFactory {
   /**
    * Created on the first getHolder() call from a MultiCaseLambda bound to this fragment.
    */
   public final Lazy lazyHolder;

   public LazyPagerFragment() {
      MultiCaseLambda lambda = new MultiCaseLambda(19, this);
      this.lazyHolder = LazyKt.lazy(lambda);
   }

   @Override
   public void onStartInflate() {
      LazyInflateHolder holder = getHolder();
      LazyViewFactory factory = holder.factory;
      Fragment fragment = holder.fragment;
      // Inflates at most once, and only while the activity window is valid and isVisible() returns true.
      if (!holder.inflated && !WindowUtil.IsWndInvalid(fragment.getActivity())) {
         if (fragment.isVisible()) {
            holder.inflated = true;
            // The root is the placeholder inflated in onCreateView, cast to ViewGroup, and it
            // receives the factory's view as a child.
            ViewGroup container = (ViewGroup) fragment.getView();
            container.addView(factory.createView(fragment.getLayoutInflater(), container));
            factory.onLazyViewCreated(container);
         }
      }
      super.onStartInflate();
   }

   @Override
   public void onLazyViewCreated(View view) {
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      // Reading the holder here makes it exist before the view does.
      getHolder().getClass();
      return layoutInflater.inflate(R.layout.lazy_inflate_pager_frg, viewGroup, false);
   }

   public final LazyInflateHolder getHolder() {
      return (LazyInflateHolder) this.lazyHolder.getValue();
   }
}
