/*
 * Grid screen fragment base: the grid counterpart of androidx ListFragment. Its default view holds
 * a progress container and a grid container (a GridView with id android.R.id.list and an empty
 * text); a subclass may inflate its own layout with the same ids. setGridShown switches between
 * progress and grid, setAdapter sets the grid's adapter and shows the grid once there is one.
 * Subclasses supply their own GridView subclass through createGridView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public abstract class GridFragment extends Fragment {
	static final int INTERNAL_PROGRESS_CONTAINER_ID = 0x00ff0002;
	static final int INTERNAL_GRID_CONTAINER_ID = 0x00ff0003;

	/** The fragment's grid, set once the view exists and cleared with it. */
	public GridView gridView;
	private View progressContainer;
	private View gridContainer;
	private TextView emptyView;
	private CharSequence emptyText;
	private ListAdapter adapter;
	private boolean gridShown;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = requireContext();
		FrameLayout root = new FrameLayout(context);

		LinearLayout progress = new LinearLayout(context);
		progress.setId(INTERNAL_PROGRESS_CONTAINER_ID);
		progress.setOrientation(LinearLayout.VERTICAL);
		progress.setVisibility(View.GONE);
		progress.setGravity(Gravity.CENTER);
		progress.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleLarge),
			new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		FrameLayout grids = new FrameLayout(context);
		grids.setId(INTERNAL_GRID_CONTAINER_ID);
		TextView empty = new TextView(context);
		empty.setId(android.R.id.empty);
		empty.setGravity(Gravity.CENTER);
		grids.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		GridView grid = createGridView();
		grid.setId(android.R.id.list);
		grid.setDrawSelectorOnTop(false);
		grids.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(grids, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ensureGrid();
	}

	/**
	 * Finds the grid, progress and empty views in the fragment's view once (like ListFragment's
	 * ensureList); subclasses whose onViewCreated does not call super call it first. The view must
	 * exist.
	 */
	public void ensureGrid() {
		if (gridView != null) {
			return;
		}
		View view = getView();
		if (view == null) {
			throw new IllegalStateException("Content view not yet created");
		}
		progressContainer = view.findViewById(INTERNAL_PROGRESS_CONTAINER_ID);
		gridContainer = view.findViewById(INTERNAL_GRID_CONTAINER_ID);
		View grid = view.findViewById(android.R.id.list);
		if (!(grid instanceof GridView)) {
			throw new IllegalStateException("Content has no GridView with id android.R.id.list");
		}
		gridView = (GridView) grid;
		View empty = view.findViewById(android.R.id.empty);
		if (empty != null) {
			gridView.setEmptyView(empty);
		}
		if (empty instanceof TextView) {
			emptyView = (TextView) empty;
			if (emptyText != null) {
				emptyView.setText(emptyText);
			}
		}
		gridShown = true;
		if (adapter != null) {
			ListAdapter a = adapter;
			adapter = null;
			setAdapter(a);
		} else if (progressContainer != null) {
			setGridShown(false, false);
		}
	}

	@Override
	public void onDestroyView() {
		gridView = null;
		emptyView = null;
		progressContainer = null;
		gridContainer = null;
		gridShown = false;
		super.onDestroyView();
	}

	public void setAdapter(ListAdapter adapter) {
		boolean hadAdapter = this.adapter != null;
		this.adapter = adapter;
		if (gridView != null) {
			gridView.setAdapter(adapter);
			if (!gridShown && !hadAdapter) {
				View view = getView();
				setGridShown(true, view != null && view.getWindowToken() != null);
			}
		}
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	/** The grid of the default view; subclasses return their own GridView subclass. */
	public GridView createGridView() {
		return new GridView(requireContext());
	}

	/** The text shown when the grid is empty (kept for a view created later). */
	public void setEmptyText(CharSequence text) {
		emptyText = text;
		if (emptyView != null) {
			emptyView.setText(text);
		}
	}

	/** Shows the grid (or the progress while loading), fading when animate is set. */
	public void setGridShown(boolean shown, boolean animate) {
		if (progressContainer == null || gridContainer == null || gridShown == shown) {
			return;
		}
		gridShown = shown;
		Context context = getContext();
		if (shown) {
			if (animate && context != null) {
				progressContainer.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
				gridContainer.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
			} else {
				progressContainer.clearAnimation();
				gridContainer.clearAnimation();
			}
			progressContainer.setVisibility(View.GONE);
			gridContainer.setVisibility(View.VISIBLE);
		} else {
			if (animate && context != null) {
				progressContainer.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
				gridContainer.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
			} else {
				progressContainer.clearAnimation();
				gridContainer.clearAnimation();
			}
			progressContainer.setVisibility(View.VISIBLE);
			gridContainer.setVisibility(View.GONE);
		}
	}

	/** The view with this id in the fragment's root, or null before the view exists. */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		View root = getView();
		return root == null ? null : (T) root.findViewById(id);
	}

    /**
     * This page's part of the window's startup guide (DeferredDialogFragment): 1 = nothing (more)
     * to show, 2 = nothing shown at this step, 3 = a tip is shown (as ListenerHost.handleStep).
     * Windows with pages forward their handleStep to the current page; by default pages show none.
     */
    public int handleStep(DeferredDialogFragment guide, int step, boolean forward) {
        return 1;
    }

    /** Shows title as the host window's title (AppGridFragment names its window after the user); no window, no effect. */
    public void setTitle(CharSequence title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }
}
