/*
 * Shows a RecyclerView list backed by a cursor loader, keyed by a selection of two long ids and a
 * page type that survive recreation through the saved state bundle. onCreateView builds the list
 * and its PseudoAppAdapter, onActivityCreated creates the loader callbacks and restores the
 * selection, and onStart requests the first load. setSelection replaces the selection and either
 * starts the loader or restarts it. The adapter's icon loader is paused in onPause and resumed in
 * onStart and onResume, and onDestroyView detaches the cursor from the adapter.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

public abstract class BaseListFragment extends BaseFragment3 {
    /**
     * Built from class names at class load; LOADER_ID is the Boolean key put into every loader's
     * argument Bundle, the others are saved-state keys.
     */
    public static final String KEY_PRIMARY_ID;
    public static final String KEY_SECONDARY_ID;
    public static final String KEY_PAGE_TYPE;
    public static final String LOADER_ID;

    static {
        final String name = BaseListFragment.class.getName();
        KEY_PRIMARY_ID = name.concat("");
        KEY_SECONDARY_ID = name.concat("");
        KEY_PAGE_TYPE = name.concat("");
        LOADER_ID = CursorLoaderCallbacks2.class.getSimpleName().concat("");
    }

    public TextView emptyText;
    public RecyclerView recyclerView;

    public PseudoAppAdapter adapter;
    /**
     * primaryId and secondaryId both 0 mean no selection; requestLoad does nothing until at least
     * one is nonzero.
     */
    public long primaryId;
    public long secondaryId;
    /**
     * Integer.MIN_VALUE marks a page type not yet set, both at construction and when the saved
     * state lacks the key.
     */
    public int pageType;
    /**
     * Set once requestLoad starts a loader; setSelection uses it to choose between a first start
     * and a restart.
     */
    public boolean loaderStarted;
    public CursorLoaderCallbacks2 loaderCallbacks;

    public BaseListFragment() {
        this.pageType = Integer.MIN_VALUE;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // isAdded is true by now, so a selection stored before attach gets its first load here.
        this.requestLoad();
        final PseudoAppAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.iconLoader.resume();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // a pause without a stop (a dialog over the page) ends here, not in onStart
        final PseudoAppAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.iconLoader.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        final PseudoAppAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.iconLoader.pause();
        }
    }

    public abstract boolean isDataReady();

    /**
     * true discards the current loader via restartLoader, false reuses an existing one via
     * initLoader; both use id 0 and loaderCallbacks, which must already exist from
     * onActivityCreated.
     */
    public final void restartLoader(final boolean b) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(BaseListFragment.LOADER_ID, true);
        if (b) {
            LoaderManager.getInstance(this).restartLoader(0, bundle, this.loaderCallbacks);
        }
        else {
            LoaderManager.getInstance(this).initLoader(0, bundle, this.loaderCallbacks);
        }
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // Created before any load request, since restartLoader hands these callbacks to the
        // LoaderManager.
        this.loaderCallbacks = new CursorLoaderCallbacks2(this);
        long primaryId;
        if (bundle == null) {
            primaryId = 0L;
        }
        else {
            primaryId = bundle.getLong(BaseListFragment.KEY_PRIMARY_ID, 0L);
        }
        this.primaryId = primaryId;
        long secondaryId;
        if (bundle == null) {
            secondaryId = 0L;
        }
        else {
            secondaryId = bundle.getLong(BaseListFragment.KEY_SECONDARY_ID, 0L);
        }
        this.secondaryId = secondaryId;
        int pageType;
        if (bundle == null) {
            pageType = Integer.MIN_VALUE;
        }
        else {
            pageType = bundle.getInt(BaseListFragment.KEY_PAGE_TYPE, Integer.MIN_VALUE);
        }
        this.pageType = pageType;
        // emptyText already exists here, because onCreateView runs before onActivityCreated.
        this.setEmptyTextHidden(false);
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        // Stores the selection under the keys onActivityCreated reads, so a recreated fragment
        // loads the same list.
        bundle.putLong(BaseListFragment.KEY_PRIMARY_ID, this.primaryId);
        bundle.putLong(BaseListFragment.KEY_SECONDARY_ID, this.secondaryId);
        bundle.putInt(BaseListFragment.KEY_PAGE_TYPE, this.pageType);
    }

    /**
     * Does nothing when n, n2 and n3 all equal the current selection. Example: with loaderStarted
     * false and both ids 0, a call with n2 of 5 stores it and requestLoad starts loader 0; a later
     * call with other ids restarts that loader instead.
     */
    public final void setSelection(final int n, final long n2, final long n3) {
        if (n2 != this.primaryId || n3 != this.secondaryId || this.pageType != n) {
            this.primaryId = n2;
            this.secondaryId = n3;
            this.pageType = n;
            if (!this.loaderStarted) {
                this.requestLoad();
            }
            else if (isAdded() && LoaderManager.getInstance(this).getLoader(0) != null) {
                this.restartLoader(true);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        final PseudoAppAdapter adapter = this.adapter;
        if (adapter != null) {
            final Activity activity = this.getActivity();
            boolean changingConfigurations;
            if (activity != null) {
                changingConfigurations = activity.isChangingConfigurations();
            }
            else {
                changingConfigurations = false;
            }
            adapter.swapDeferred = true;
            try {
                // During a configuration change the old cursor is detached but left open;
                // otherwise it is closed. Any exception from the swap is ignored so
                // super.onDestroyView still runs.
                if (changingConfigurations) {
                    adapter.swapCursor(null);
                }
                else {
                    final Cursor swapCursor = adapter.swapCursor(null);
                    if (swapCursor != null) {
                        swapCursor.close();
                    }
                }
            }
            catch (Exception ex) {}
        }
        super.onDestroyView();
    }

    public final void setProgressVisible(final boolean b) {
        final View view = getView();
        if (view != null) {
            // INVISIBLE hides the root view while it keeps its place in the layout.
            view.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(2131494432, viewGroup, false);
        this.emptyText = (TextView) ViewFinder.require(inflate, 2131297993);
        (this.recyclerView = (RecyclerView) ViewFinder.require(inflate, 2131297992)).setHasFixedSize(true);
        final blLinearLayoutManager layoutManager = new blLinearLayoutManager(1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new PseudoAppAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        return inflate;
    }

    public final void setEmptyTextHidden(final boolean b) {
        this.emptyText.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    public final void requestLoad() {
        // Loads only when attached, with at least one nonzero id, and when no loader was started
        // or loader 0 is gone; for example both ids 0 never load.
        if (isAdded() && (this.primaryId != 0L || this.secondaryId != 0L) && (!this.loaderStarted || LoaderManager.getInstance(this).getLoader(0) == null)) {
            this.loaderStarted = true;
            this.restartLoader(false);
        }
    }
}
