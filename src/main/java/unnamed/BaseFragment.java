/*
 * Fragment base of the list and card screens: androidx ListFragment (subclasses that bring their
 * own view override onCreateView) with its list helpers open to subclasses, as in BaseFragment3.
 * With ListFragment's own view, titleView is its standard empty text and listContainer the frame
 * around the list (both null for views without them).
 * Grid screens (the LazyFragmentBase family) show createGridView()'s grid in the list container in
 * place of the list: gridView, ensureGrid, and setListAdapter/getListAdapter then act on the grid.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

public abstract class BaseFragment extends ListFragment {
	/** ListFragment's view ids of its standard empty text and of its list container. */
	static final int INTERNAL_EMPTY_ID = 0x00ff0001;
	static final int INTERNAL_LIST_CONTAINER_ID = 0x00ff0003;

	/** The fragment's list, set by ensureList and cleared with the view. */
	public ListView listView;
	/** The standard empty text of ListFragment's view, or null. */
	public TextView titleView;
	/** The frame holding the list in ListFragment's view, or null. */
	public ViewGroup listContainer;
	/** The grid of grid screens, set with their view and cleared with it; null on list screens. */
	public GridView gridView;
	private ListAdapter gridAdapter;

	/** Set once the fragment is destroyed (posted work checks it before touching the fragment). */
	public boolean destroyed;
	/** The page's visibility as the screen last saw it: visible while resumed and shown. */
	private final ViewState2 uiState = new ViewState2();
	private Handler handler;

	/**
	 * Own-view screens override this two-argument form (their layout, no saved state needed); null (the
	 * default) keeps ListFragment's standard view.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	/** Own-view screens' hook after the view exists (called from onViewCreated(View, Bundle)). */
	public void onViewCreated(View view) {
	}

	/** Hook for screens that observe data after their view model observers are set; the base observes nothing. */
	public void observeData() {
	}

	/** The page's visibility state (visible = resumed and shown). */
	public ViewState2 getUiState() {
		return uiState;
	}

	/** A main-thread Handler of this fragment (made on first use). */
	public Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	/** The startup-guide step under the name some pages override it with (see handleStep); by default none. */
	public int spanSizeFor(DeferredDialogFragment guide, int step, boolean forward) {
		return 1;
	}

	@Override
	public void onResume() {
		super.onResume();
		uiState.visible = isVisible();
	}

	@Override
	public void onPause() {
		uiState.visible = false;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View own = onCreateView(inflater, container);
		if (own != null) {
			return own;
		}
		View root = super.onCreateView(inflater, container, savedInstanceState);
		findContentViews(root);
		if (this instanceof LazyFragmentBase) {
			addGrid(root);
		}
		return root;
	}

	/** The grid a grid screen shows; subclasses return their own GridView subclasses. */
	public GridView createGridView() {
		return new GridView(requireContext());
	}

	/**
	 * Puts the grid over the list in the list container. ListFragment's own list stays there,
	 * gone, as its list helpers (setListShown) need it.
	 */
	private void addGrid(View root) {
		View list = root == null ? null : root.findViewById(android.R.id.list);
		if (list == null || !(list.getParent() instanceof ViewGroup)) {
			return;
		}
		list.setVisibility(View.GONE);
		gridView = createGridView();
		((ViewGroup) list.getParent()).addView(gridView, new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (gridAdapter != null) {
			gridView.setAdapter(gridAdapter);
		}
	}

	/** Makes sure the grid of a grid screen exists; the fragment's view must exist. */
	public void ensureGrid() {
		if (gridView == null) {
			View root = getView();
			if (root == null) {
				throw new IllegalStateException("Content view not yet created");
			}
			findContentViews(root);
			addGrid(root);
		}
	}

	@Override
	public void setListAdapter(ListAdapter adapter) {
		if (gridView == null && !(this instanceof LazyFragmentBase)) {
			super.setListAdapter(adapter);
			return;
		}
		gridAdapter = adapter;
		if (gridView != null) {
			gridView.setAdapter(adapter);
			if (adapter != null && getView() != null) {
				setListShown(true, getView().getWindowToken() != null);
			}
		}
	}

	/**
	 * On grid screens the empty text follows the grid's rows: ListFragment ties it to its own list,
	 * which stays empty (and gone) there.
	 */
	@Override
	public void setEmptyText(CharSequence text) {
		super.setEmptyText(text);
		if (gridView != null) {
			ListView list = getListView();
			list.setEmptyView(null);
			list.setVisibility(View.GONE);
			gridView.setEmptyView(titleView);
		}
	}

	@Override
	public ListAdapter getListAdapter() {
		return gridView == null && !(this instanceof LazyFragmentBase) ? super.getListAdapter() : gridAdapter;
	}

	private void findContentViews(View root) {
		if (root == null) {
			return;
		}
		View empty = root.findViewById(INTERNAL_EMPTY_ID);
		titleView = empty instanceof TextView ? (TextView) empty : null;
		View frame = root.findViewById(INTERNAL_LIST_CONTAINER_ID);
		listContainer = frame instanceof ViewGroup ? (ViewGroup) frame : null;
	}

	/** Makes sure the list and its container exist; the fragment's view must exist. */
	public void ensureContentView() {
		ensureList();
		findContentViews(getView());
	}

	/** Creates the list view if it is not there yet; the fragment's view must exist. */
	/** The list pages' name for ensureList. */
	public void initViews() {
		ensureList();
	}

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

	// The list helpers under the names the page fragments use (DataFragment, IgnoredAppsFragment):
	// resetListState / clearListState = ensureList, updateEmptyState / updateEmptyView = setListShown,
	// hasSelection = isVisible (animate only a visible page), refreshState / onListReady end
	// onViewCreated by turning the options menu on (as EditHucListFragment does).
	public void resetListState() {
		ensureList();
	}

	public void clearListState() {
		ensureList();
	}

	public void updateEmptyState(boolean shown, boolean animate) {
		setListShown(shown, animate);
	}

	public void updateEmptyView(boolean shown, boolean animate) {
		setListShown(shown, animate);
	}

	public boolean hasSelection() {
		return isVisible();
	}

	public void refreshState() {
		setHasOptionsMenu(true);
	}

	public void onListReady() {
		setHasOptionsMenu(true);
	}

	/** onListReady under the names UninstalledAppsFragment (checkEmptyState) and AppListBaseFrg (setLoadingVisible) end onViewCreated with. */
	public void checkEmptyState() { onListReady(); }

	public void setLoadingVisible() { onListReady(); }

	/** onListReady under the name UsageLogFrg ends onActivityCreated with (its options menu). */
	public void setupObservers() { onListReady(); }

	/** A tap on a row of the list toggles that row's item (page fragments override onItemToggled). */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		toggleItem(position);
	}

	/** The row tap under the name IgnoredAppsFragment overrides; by default onItemToggled. */
	public void toggleItem(int position) {
		onItemToggled(position);
	}

	public void onItemToggled(int position) {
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
		if (gridView != null && gridAdapter != null) {
			getListView();
			setListShown(true, false);
		}
		onViewCreated(view);
	}

	@Override
	public void onDestroyView() {
		listView = null;
		gridView = null;
		titleView = null;
		listContainer = null;
		super.onDestroyView();
	}

    /**
     * This page's part of the window's startup guide (DeferredDialogFragment): 1 = nothing (more)
     * to show, 2 = nothing shown at this step, 3 = a tip is shown (as ListenerHost.handleStep).
     * Windows with pages forward their handleStep to the current page; by default pages show none.
     */
    public int handleStep(DeferredDialogFragment guide, int step, boolean forward) {
        return spanSizeFor(guide, step, forward);
    }
}
