/*
 * Fragment that shows location usage. It inflates its layout, hooks a global layout listener for
 * the view's lifetime, wires the child map fragment's layers button and shows place text from
 * PlaceViewModel LiveData. The options menu reads the same view model: onPrepareOptionsMenu uses
 * countData and the two getSpan results to decide whether the timeline item is visible, and
 * onOptionsItemSelected opens a time-range window, refreshes, exports or opens settings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfTimeRangeWnd;
import com.google.android.material.button.MaterialButton;

import java.util.Random;
import kotlin.reflect.KProperty;

public final class LocationUsageLogFragment extends MenuFragmentBase {
    /**
     * ViewModelLazy resolves the view model on first getValue and caches it, so every call to
     * getLocationViewModel sees the same PlaceViewModel.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(ReflectionProvider.GetBacking(PlaceViewModel.class), new FragmentViewModelLambda(this, 0), new DefaultViewModelFactoryProvider2(this), new FragmentViewModelLambda(this, 1));
    public final ViewFinder placeDescView = ArrayUtils.bindView(this, R.id.place_desc);
    public final ViewFinder waitView = ArrayUtils.bindView(this, R.id.wait);
    public final ViewFinder waitBgView = ArrayUtils.bindView(this, R.id.wait_bg);
    public final PlaceLayoutListener layoutListener = new PlaceLayoutListener(this);
    /**
     * These property references are handed to the view finders; index 0 must stay the place text
     * view, because getPlaceDescView reads viewRefs[0].
     */
    public static final KProperty[] viewRefs = {new PropertyReference(LocationUsageLogFragment.class, "m_tvPlace", "getM_tvPlace()Landroid/widget/TextView;"), new PropertyReference(LocationUsageLogFragment.class, "m_vWait", "getM_vWait()Landroid/widget/ProgressBar;"), new PropertyReference(LocationUsageLogFragment.class, "m_vWaitBg", "getM_vWaitBg()Landroid/view/View;")};

    public static final ActivityTokenHelper entryCache = new ActivityTokenHelper(24);
    public static final String TAG = LocationUsageLogFragment.class.getName();

    public LocationUsageLogFragment() {
    }

    public final TextView getPlaceDescView() {
        return (TextView) placeDescView.getValue(this, viewRefs[0]);
    }

    public final PlaceViewModel getLocationViewModel() {
        return (PlaceViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment gets no onCreateOptionsMenu or onPrepareOptionsMenu
        // callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.location_usage_log_frg, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final LifecycleOwner viewLife = getViewLifecycleOwner();
        ViewTreeObserver vo = view.getViewTreeObserver();
        // Adding a listener to a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, so the listener and its GlobalLayoutRemover lifecycle observer
        // are registered only on a live one.
        if (vo != null && vo.isAlive()) {
            vo.addOnGlobalLayoutListener(layoutListener);
            viewLife.getLifecycle().addObserver(new GlobalLayoutRemover(view, vo, layoutListener));
        }

        MapFrg mapFrag;
        // mapFrag stays null unless the fragment has a host and the R.id.map child is a MapFrg. Otherwise
        // the layers button setup is skipped.
        if (getHost() != null) {
            Fragment f = getChildFragmentManager().findFragmentById(R.id.map);
            if (f instanceof MapFrg) {
                mapFrag = (MapFrg) f;
            } else {
                mapFrag = null;
            }
        } else {
            mapFrag = null;
        }
        if (mapFrag != null) {
            MaterialButton mapLayers = (MaterialButton) requireView().findViewById(R.id.map_layers);
            // The layers button is attached to the map fragment only once.
            if (mapFrag.layersButton == null) {
                mapFrag.layersButton = mapLayers;
                mapLayers.setOnClickListener(new ClickHandler(3, mapFrag));
                // The background task for the layers button starts only when
                // AppIconCache.isAvailable reports true for the map's context.
                if (AppIconCache.isAvailable(mapFrag.requireContext())) {
                    FragmentCoroutines.launch(mapFrag, new TaskSuspendLambda(mapFrag, mapLayers, null, 18));
                }
            }
        }

        // Both observers use the view's lifecycle owner, so they stop getting updates once the
        // view is destroyed and are not added twice when the view is recreated.
        getLocationViewModel().placesLoader.liveData.observe(viewLife, new LambdaObserver(new PlaceTextUpdater(this, 0), 19));
        getLocationViewModel().placeLiveData.observe(viewLife, new LambdaObserver(new PlaceTextUpdater(this, 1), 19));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuCompat.setGroupDividerEnabled(menu, true);
        inflater.inflate(R.menu.location_usage_log_frg, menu);
        final MenuItem optTimeline = menu.findItem(R.id.menu_timeline);
        // A missing timeline item is tolerated; otherwise its title comes from
        // ImageUtils.getCheckyLogOpt for the current context.
        if (optTimeline != null) optTimeline.setTitle(ImageUtils.getCheckyLogOpt(requireContext()));
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Random random = AppBase.random;

        // dbConflict becomes true only when the default scope is disabled and countData holds a
        // value below 0 or of 10 or more; a null count means no conflict.
        boolean isDb = CoroutineUtils.defaultScope().isEnabled();
        boolean dbConflict;
        if (!isDb) {
            final Integer results = (Integer) getLocationViewModel().countData.getValue();
            if(results != null) {
                dbConflict = (results < 0 || results >= 10) ? true : false;
            } else {
                dbConflict = false;
            }
        } else {
            dbConflict = false;
        }
        final KeyValuePair timespan = getLocationViewModel().getSpan(true);
        // rollOverFound is true when second lies at most 31 days after first: first 0 and second
        // 2678400000 gives 0 <= 0, which is true, while one millisecond more makes it false and
        // hides the item.
        boolean rollOverFound;
        if (timespan != null) {
            // 2678400000 ms is 31 days.
            rollOverFound = ((Number) timespan.second).longValue() - 2678400000L <= ((Number) timespan.first).longValue();
        } else {
            rollOverFound = false;
        }

        final MenuItem optTimeline = menu.findItem(R.id.menu_timeline);
        if(optTimeline != null) {
            // The timeline item shows only with no conflict, a span of at most 31 days and a
            // non-null getSpan(false).
            optTimeline.setVisible((dbConflict || !rollOverFound || getLocationViewModel().getSpan(false) == null) ? false : true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final Context ctx = requireContext();
        int itemId = item.getItemId();
        if (itemId == R.id.menu_timeline) {
            // With no span the item is still reported as handled, but nothing is launched.
            final KeyValuePair timespan = getLocationViewModel().getSpan(true);
            if(timespan != null) {
                final long begin = ((Number) timespan.first).longValue();
                final long end = ((Number) timespan.second).longValue();
                String flagKey = UsageLogOfTimeRangeWnd.EXTRA_ENABLED;
                final Intent timeline = new Intent(ctx, UsageLogOfTimeRangeWnd.class);
                // Begin and end go into the intent as long extras, taken directly from the span's
                // first and second values.
                timeline.putExtra(UsageLogOfTimeRangeWnd.EXTRA_BEGIN, begin);
                timeline.putExtra(UsageLogOfTimeRangeWnd.EXTRA_END, end);
                timeline.putExtra(UsageLogOfTimeRangeWnd.EXTRA_ENABLED, true);
                ctx.startActivity(timeline);
            }
            return true;
        }
        if (itemId == R.id.menu_refresh) {
            // Refresh goes through the same placesLoader whose liveData is observed in
            // onViewCreated.
            getLocationViewModel().placesLoader.refresh(true);
            return true;
        }
        if (itemId == R.id.menu_export) {
            ExportToCsvWnd.show(ctx, 128);
            return true;
        }
        if (itemId == R.id.menu_frg_settings) {
            FragmentActivity activity = requireActivity();
            String prefTag = PrefWnd.TAG;
            ActivityLauncher.launch(activity, new ActivityLambda(9, activity));
            return true;
        }
        // Unhandled items return false so the activity or other fragments can still process them.
        return false;
    }
}
