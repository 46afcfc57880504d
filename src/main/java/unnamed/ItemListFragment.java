package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public class ItemListFragment extends BaseFragment3 {
    public static final int MODE_DEFAULT = 0;

    public AppListAdapter2 adapter;
    public RecyclerView recyclerView;
    public AppListLoadTask2 viewState;
    public ProgressBar progressBar;
    public TextView emptyView;

    public ItemListFragment() {}

    @Override
    public final void onCreate(Bundle arg) {
        called = true;

        FragmentActivity activity = getActivity();
        if (activity instanceof HostActivity) {
            blBaseGgFrgWnd wnd = (HostActivity) activity;
            if (wnd.HasVisibleTransparentNavigationBarAtBottom())
                wnd.m_oAddExtraSpaces
                    .add(new ExtraSpace(recyclerView, 3, true));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle arg1) {
        arg1.putLong(AppListLoadTask2.KEY_SAVED_TIME, viewState.savedTime);
        arg1.putInt(AppListLoadTask2.KEY_FIRST_VISIBLE, viewState.firstVisible);
        arg1.putInt(AppListLoadTask2.KEY_TOP_OFFSET, viewState.topOffset);
        arg1.putInt(AppListLoadTask2.KEY_MODE, viewState.mode);
    }

    @Override
    public final void onViewCreated(View arg1, Bundle arg2) {
        viewState = AppListLoadTask2.restore(this, arg2, true);

        setupViews();

        // Create recycler view
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);	// avoids layout re-measuring
        blLinearLayoutManager layoutManager = new blLinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppListAdapter2(this, this);
        recyclerView.setAdapter(adapter);

        // Get list views
        emptyView = (TextView) findViewById(R.id.emptyView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Observe live data changes
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        viewState.appsData.observe(lifecycleOwner, new LiveDataObserver(this, (byte) 0));
        viewState.statusData.observe(lifecycleOwner, new LiveDataObserver(this, (byte) 1));
    }

    @Override
    public final void onResume() {
        ((IconLoader) adapter.data).resume();

        called = true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        ((IconLoader) adapter.data).pause();
    }

    @Override
    public final View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        return arg0.inflate(R.layout.app_list, arg1, false);
    }
}
