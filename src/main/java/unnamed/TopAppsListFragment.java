package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

// Fragment that shows the top apps in a RecyclerView.
//
public class TopAppsListFragment extends MenuFragmentBase {

    public static final int ARG_TYPE = 0;

    public TopAppsAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ProgressBar progressBar;
    public TopAppsViewModel viewModel;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the callback of the adapter built in onViewCreated, which builds a new adapter
        // for each view.
        this.adapter.f_mExecuteCallback.release();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Receives the same bundle that onSaveInstanceState fills under the ViewModel's keys.
        viewModel = TopAppsViewModel.obtain(this, savedInstanceState, true);

        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) findView(R.id.app_list );
        // The list exists from here on, so its bottom space is registered here, not in onCreate.
        FragmentActivity activity = this.getFragmentActivity();

        // Leave room below the list for a transparent navigation bar
        if (activity instanceof BaseActivity) {
            blBaseGgFrgWnd baseActivity = (BaseActivity) activity;
            if (baseActivity.HasVisibleTransparentNavigationBarAtBottom()) {
                baseActivity.m_oAddExtraSpaces.add(new ExtraSpace(recyclerView, 3, true) );
            }
        }
        recyclerView.setHasFixedSize(true);
        blLinearLayoutManager layoutManager = new blLinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TopAppsAdapter(this, this);
        recyclerView.setAdapter(adapter);

        emptyView = (TextView) findView(R.id.app_list_empty);
        progressBar = (ProgressBar) findView(R.id.progress);

        // Starting state before any observer fires: list hidden, empty text gone, spinner visible.
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // --- ViewModel Observers ---
        final LifecycleOwner lifecycleOwner = getViewOwner();

        // Observers are bound to the view's lifecycle owner, so they stop with the view. One
        // observer class is reused and told apart by the id passed in: 0 the progress state, 1 the list.
        viewModel.items.observe(lifecycleOwner, new TopAppsObserver(this, 1) );

        viewModel.state.observe(lifecycleOwner, new TopAppsObserver(this, 0) );
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Resumes the callback that onStop pauses, as the view comes back.
        adapter.f_mExecuteCallback.resume();
    }

    @Override
    public final void onStop() {
        // Pauses the same callback that onDestroyView later releases.
        adapter.f_mExecuteCallback.pause();
        super.onStop();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Persist ViewModel state
        outState.putLong(TopAppsViewModel.KEY_TIME, viewModel.time);
        // Time, type, sort and position are saved so the next onViewCreated can hand them back to
        // the ViewModel.
        outState.putInt(TopAppsViewModel.KEY_TYPE, viewModel.type);
        outState.putInt(TopAppsViewModel.KEY_SORT, viewModel.sort);
        outState.putInt(TopAppsViewModel.KEY_POSITION, viewModel.position);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.top_apps_list_frg, container, false);
    }

    /** The host activity (Fragment.getActivity). */
    public final FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /** The view with this id in the fragment's view (BaseFragment.findViewById). */
    public final View findView(int id) {
        return findViewById(id);
    }

    /** The lifecycle owner of the fragment's view (Fragment.getViewLifecycleOwner). */
    public final LifecycleOwner getViewOwner() {
        return getViewLifecycleOwner();
    }
}
