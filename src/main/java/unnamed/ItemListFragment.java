/*
 * Shows a list of apps in a RecyclerView with a progress bar and an empty text. onViewCreated
 * restores the view state, builds the list and subscribes to the apps and loading-status live
 * data; each apps update goes through onAppsLoaded, which also applies the saved scroll once.
 * onSaveInstanceState writes the view state back to the bundle, and the adapter's bitmap cache is
 * paused and resumed with the fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

public class ItemListFragment extends BaseFragment3 {
    public static final int MODE_DEFAULT = 0;

    public AppListAdapter2 adapter;
    public RecyclerView recyclerView;
    /**
     * Set in onViewCreated, so it is null until the view has been created.
     */
    public TopAppsCardViewModel viewState;
    public ProgressBar progressBar;
    public TextView emptyView;

    public ItemListFragment() {}

    @Override
    public final void onCreate(Bundle arg) {
        super.onCreate(arg);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The four values go under TopAppsCardViewModel's keys, in the bundle that onViewCreated
        // later hands to TopAppsCardViewModel.restore.
        outState.putLong(TopAppsCardViewModel.KEY_SAVED_TIME, viewState.savedTime);
        outState.putInt(TopAppsCardViewModel.KEY_FIRST_VISIBLE, viewState.firstVisible);
        outState.putInt(TopAppsCardViewModel.KEY_TOP_OFFSET, viewState.topOffset);
        outState.putInt(TopAppsCardViewModel.KEY_MODE, viewState.mode);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        viewState = TopAppsCardViewModel.restore(this, savedInstanceState, true);

        super.onViewCreated(view, savedInstanceState);

        // Create recycler view
        recyclerView = findViewById(R.id.recyclerView);
        // The list exists from here on, so its bottom space is registered here, not in onCreate.
        FragmentActivity activity = getActivity();
        // Only a HostActivity whose navigation bar is transparent and visible at the bottom gets
        // the list added to its extra spaces.
        if (activity instanceof HostActivity) {
            blBaseGgFrgWnd wnd = (HostActivity) activity;
            if (wnd.HasVisibleTransparentNavigationBarAtBottom())
                wnd.m_oAddExtraSpaces
                    .add(new ExtraSpace(recyclerView, 3, true));
        }
        recyclerView.setHasFixedSize(true);	// avoids layout re-measuring
        blLinearLayoutManager layoutManager = new blLinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppListAdapter2(this, this);
        recyclerView.setAdapter(adapter);

        // Get list views
        emptyView = findViewById(R.id.emptyView);
        progressBar = findViewById(R.id.progressBar);
        // Until the first apps arrive only the progress bar shows; INVISIBLE keeps the list laid
        // out while it is hidden.
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Observe live data changes
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Tied to the view lifecycle owner, so these observers do not outlive the view.
        viewState.appsData.observe(lifecycleOwner, apps -> onAppsLoaded(apps));
        // Boolean.TRUE.equals treats a null status as not loading.
        viewState.statusData.observe(lifecycleOwner, loading ->
                progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
    }

    /**
     * Shows the loaded apps, or the empty text when there are none; the list scrolls back to the
     * position saved with the state once, on the first load after a restore.
     */
    public final void onAppsLoaded(java.util.List<AppObj> apps) {
        adapter.notifyDataSetChanged();
        boolean empty = apps == null || apps.isEmpty();
        recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The saved scroll is applied once: firstVisible 12 and topOffset -40 put item 12 at the
        // top, 40 px above the edge; both then reset to 0 so later loads do not jump back there.
        if (!empty && viewState.firstVisible > 0) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(viewState.firstVisible, viewState.topOffset);
            }
            viewState.firstVisible = 0;
            viewState.topOffset = 0;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BitmapCache) adapter.data).resume();
    }

    @Override
    public final void onPause() {
        super.onPause();

        ((BitmapCache) adapter.data).pause();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.app_list, container, false);
    }
}
