/*
 * Shows a calendar for the package named by the "pn" argument, fed by a LoaderManager loader with
 * id 0, and offers menu actions that add that package to, or remove it from, the ignored apps.
 * createView inflates the layout and assigns the view fields, and onLazyViewCreated shows the
 * message view, creates the loader callbacks and subscribes to the view model. The first onResume
 * after inflation then starts the loader. Later reloads from the refresh gesture or the restore
 * item go through loadCalendarData, which restarts the loader only once it exists.
 */
package unnamed;

import androidx.loader.app.LoaderManager;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.uninstaller.comm.MyCalendarPickerView;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;

import java.util.Date;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

public final class AppCalendarFragment extends LazyPagerFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key set to true in every loader request; it is built from EventCursorCallbacks'
     * simple name, not from this class's name.
     */
    public static final String TAG = EventCursorCallbacks.class.getSimpleName() + "";
    public SwipeRefreshLayout swipeRefreshLayout;
    public View progressView;
    public TextView messageView;
    public View noDataView;
    public MyCalendarPickerView calendarView;
    /**
     * Created in onLazyViewCreated and handed to LoaderManager by startLoader, so it must be set
     * before any load starts.
     */
    public EventCursorCallbacks loaderCallbacks;
    /**
     * Set on the first load attempt in onResume; after that, onResume starts a load again only
     * when loader 0 no longer exists.
     */
    public boolean loadRequested;

    /**
     * Keeps progressView visible and messageView hidden in both cases; loaded picks whether the
     * calendar or the no-data view shows. startLoader calls it with false, hiding the calendar
     * before each request.
     */
    public final void showCalendar(boolean loaded) {
        progressView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        if (loaded) {
            calendarView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            calendarView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For requestId 0, returns 3 when the calendar exists and TipHelper.showTip accepts the usage
     * tip anchored on the first enabled cell, otherwise 2; showTip is not called at all when
     * calendarView is null. Every other requestId returns 1.
     */
    @Override
    public final int handleStep(DeferredDialogFragment dlg, int requestId, boolean bok) {
        final androidx.fragment.app.FragmentActivity activity = requireActivity();

        switch (requestId) {
            case 0:
                return (calendarView != null &&
                        TipHelper.showTip(activity, bok, "cal_cell", calendarView.findFirstEnabledCell(), getString(R.string.scv_usage_of_date_title), getString(R.string.scv_usage_of_date_calendar_desc), false, android.view.Gravity.CENTER, dlg)) ?
                        3 : 2;
            default:
                return 1;
        }
    }

    /**
     * Null when the fragment has no arguments or the "pn" key is absent.
     */
    public final String getTargetPackage() {
        BaseBundle args;
        if ((args = getArguments()) != null) {
            return args.getString("pn");
        } else {
            return null;
        }
    }

    /**
     * showLoadingMessage reads views that createView assigns, so this must follow createView.
     * setHasOptionsMenu(true) is what makes the menu callbacks below run.
     */
    @Override
    public final void onLazyViewCreated(View view) {
        showLoadingMessage();
        loaderCallbacks = new EventCursorCallbacks(this);
        // The fragment's view model (ViewModelProvider's default key), observed with the view's lifecycle.
        new ViewModelProvider(this).get(EventViewModel.class)
                .observeRefresh(getViewLifecycleOwner(), new ObserverCallback(this, (byte) 7));
        setHasOptionsMenu(true);
    }

    /**
     * swipeRefreshLayout starts disabled in createView; a refresh goes through the same guarded
     * reload as the restore item.
     */
    @Override
    public final void onRefresh() {
        loadCalendarData();
    }

    @Override
    public final View createView(LayoutInflater inf, ViewGroup container) {
        final View v = inf.inflate(R.layout.app_calendar_fragment, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder3.findRequired(v, R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts switched off.
        swipeRefreshLayout.setEnabled(false);
        progressView = v.findViewById(R.id.progress_etc);
        messageView = v.findViewById(R.id.message_etc);
        noDataView = v.findViewById(R.id.error_etc);
        messageView.setVisibility(View.GONE);
        java.util.Random random = AppBase.random;
        messageView.setText(getString(2131886983, CoroutineUtils.defaultScope().getDisplayName()));
        calendarView = v.findViewById(R.id.calendar_view);

        final long now = System.currentTimeMillis();

        // Range of one day starting now, in the default locale (a null locale throws)
        calendarView.init(new Date(now), new Date(now + 86400000L));
        calendarView.setOnScrollListener(new ScrollListenerAdapter(3));

        return v;
    }

    /**
     * The save and select-all items are always hidden; the null checks let the menu work when an
     * item is missing. onPrepareOptionsMenu handles the items that depend on the package.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        AdLoaderUtils.enableMenuDividers(menu);
        inflater.inflate(R.menu.app_calendar, menu);

        MenuItem menuItem = menu.findItem(R.id.action_save);
        if (null != menuItem) {
            menuItem.setVisible(false);
        }

        menuItem = menu.findItem(R.id.action_select_all);
        if (null != menuItem) {
            menuItem.setVisible(false);
        }
    }

    /**
     * With no target package, both ignore items are hidden. With one, both are also hidden if it
     * is not installed; if it is installed, exactly one shows: add when not yet ignored, remove
     * when ignored. Restore moves to the overflow only when a package is set.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem;
        final String pkgName = getTargetPackage();

        if (null == pkgName) {
            menuItem = menu.findItem(R.id.menu_add_ignore_app);
            if (null != menuItem) {
                menuItem.setVisible(false);
            }

            menuItem = menu.findItem(R.id.menu_rm_ignore_app);
            if (null != menuItem) {
                menuItem.setVisible(false);
            }
        } else {
            final Context context = getContext();
            // (PackageHelper.Companion, the Kotlin companion: its statics are on PackageHelper)
            boolean found = PackageHelper.isPackageInstalled(context.getApplicationContext().getPackageManager(),
                    pkgName);

            if (found) {
                final boolean isIgn = IgnoredAppsManager.getInstance(context).isIgnored(pkgName);

                menuItem = menu.findItem(R.id.menu_add_ignore_app);
                if (null != menuItem) {
                    menuItem.setVisible(!isIgn);
                }

                menuItem = menu.findItem(R.id.menu_rm_ignore_app);
                if (null != menuItem) {
                    menuItem.setVisible(isIgn);
                }
            } else {
                menuItem = menu.findItem(R.id.menu_add_ignore_app);
                if (null != menuItem) {
                    menuItem.setVisible(false);
                }

                menuItem = menu.findItem(R.id.menu_rm_ignore_app);
                if (null != menuItem) {
                    menuItem.setVisible(false);
                }
            }

            menuItem = menu.findItem(R.id.action_restore);
            if (null != menuItem) {
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }
    }

    /**
     * Returns false when detached so the click is passed on. The ignore items return true even
     * with no package set, consuming the click without posting a task.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (getActivity() == null) {
            return false;
        }

        switch (item.getItemId()) {
            case R.id.action_restore:
                loadCalendarData();
                return true;
            case R.id.menu_add_ignore_app:
                final String pkgName = getTargetPackage();

                if (null != pkgName) {
                    IgnoredAppsManager.postAppTask(getContext(), pkgName);
                }

                return true;
            case R.id.menu_rm_ignore_app:
                final String pkg = getTargetPackage();

                if (null != pkg) {
                    IgnoredAppsManager.postRemoveApp(getContext(), pkg);
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Reloads only while at least STARTED and only if loader 0 already exists, so a refresh or
     * restore before onResume's first startLoader does nothing; the reload restarts rather than
     * reuses the loader.
     */
    public final void loadCalendarData() {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (null != LoaderManager.getInstance(this).getLoader(0)) {
                startLoader(true);
            }
        }
    }

    /**
     * Shows the message view and hides progressView, the opposite of what showCalendar sets for
     * those two views.
     */
    public final void showLoadingMessage() {
        progressView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * true uses restartLoader, which replaces loader 0 and loads again; false uses initLoader,
     * which keeps an existing loader 0 and its data. Both paths send the same TAG=true bundle.
     */
    public final void startLoader(boolean restart) {
        final Bundle args = new Bundle();

        args.putBoolean(TAG, true);
        showCalendar(false);
        if (restart) {
            LoaderManager.getInstance(this).restartLoader(0, args, loaderCallbacks);
        } else {
            LoaderManager.getInstance(this).initLoader(0, args, loaderCallbacks);
        }
    }

    /**
     * Loads only once the holder reports an inflated view. The first resume sets loadRequested and
     * inits loader 0; later resumes init it again only if loader 0 is gone, so coming back to the
     * fragment keeps existing data.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (isAdded()) {
            if (getHolder().inflated) {
                if (loadRequested) {
                    if (null == LoaderManager.getInstance(this).getLoader(0)) {
                        loadRequested = true;
                        startLoader(false);
                    }
                } else {
                    loadRequested = true;
                    startLoader(false);
                }
            }
        }
    }
}
