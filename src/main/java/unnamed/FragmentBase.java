/*
 * Fragment base of the usage chart pages: a plain androidx Fragment with a view lookup, and the
 * lazy-page hooks (the Fragment counterpart of PagedLazyFragment): the host activity's
 * LazyFragmentHolder calls onStartInflate when it shows this page (on resume), onHidden on pause.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FragmentBase extends Fragment implements VisibilityAware {
	public final Lazy holderLazy = LazyKt.lazy(new MultiCaseLambda(20, this));

	/** The view with this id in the fragment's root, or null before the view exists. */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View root = getView();
		return root == null ? null : (T) root.findViewById(id);
	}

	public final LazyFragmentHolder getFragmentHolder() {
		return (LazyFragmentHolder) this.holderLazy.getValue();
	}

	/** The call that ends a chart page's view setup (ChartCheckyFragment): the page has its own options menu. */
	public void startTutorial() {
		setHasOptionsMenu(true);
	}

	@Override
	public void onStartInflate() {
		LazyFragmentHolder holder = getFragmentHolder();
		// Only marks the request; the page itself reacts in its override.
		if (holder.fragment.isVisible()) {
			holder.pending = true;
		}
	}

	@Override
	public void onHidden() {
		getFragmentHolder().pending = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		getFragmentHolder().notifyFragment();
	}

	@Override
	public void onPause() {
		onHidden();
		super.onPause();
	}

    /**
     * This page's part of the window's startup guide (DeferredDialogFragment): 1 = nothing (more)
     * to show, 2 = nothing shown at this step, 3 = a tip is shown (as ListenerHost.handleStep), the
     * same hook as BaseFragment's. By default pages show none.
     */
    public int handleStep(DeferredDialogFragment guide, int step, boolean forward) {
        return 1;
    }
}
