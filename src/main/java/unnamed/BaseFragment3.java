/*
 * List screen fragment base: androidx ListFragment with its list helpers open to subclasses.
 * ensureList makes sure the list view exists (and fills listView), setListShown(shown, animate)
 * switches between the progress and the list with or without the fade, findView looks a view up
 * in the fragment's root.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

public abstract class BaseFragment3 extends ListFragment {
	/** The fragment's list, set by ensureList and cleared with the view. */
	public ListView listView;

	/** Creates the list view if it is not there yet; the fragment's view must exist. */
	public void ensureList() {
		listView = getListView();
	}

	public void setListShown(boolean shown, boolean animate) {
		if (animate) {
			setListShown(shown);
		} else {
			setListShownNoAnimation(shown);
		}
	}

	/** The view with this id in the fragment's root, or null before the view exists. */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		View root = getView();
		return root == null ? null : (T) root.findViewById(id);
	}

	/**
	 * Unlike ListFragment, a view without a list is fine here (chart and RecyclerView screens):
	 * ListFragment's check is skipped (Fragment's own hook does nothing), and the list is only
	 * required once a list method (getListView, setListShown...) is used.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		View list = view.findViewById(android.R.id.list);
		if (list instanceof ListView) {
			listView = (ListView) list;
		}
	}

	@Override
	public void onDestroyView() {
		listView = null;
		super.onDestroyView();
	}

    /**
     * This page's part of the window's startup guide (DeferredDialogFragment): 1 = nothing (more)
     * to show, 2 = nothing shown at this step, 3 = a tip is shown (as ListenerHost.handleStep).
     * Windows with pages forward their handleStep to the current page; by default pages show none.
     */
    public int handleStep(DeferredDialogFragment guide, int step, boolean forward) {
        return 1;
    }
}
