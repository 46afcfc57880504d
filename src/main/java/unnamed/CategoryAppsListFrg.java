/*
 * Shows the apps of one category as a list in which several apps can be picked. The picks are kept
 * as package names in selectedPackages. setSelected and setAllSelected change that set, then
 * retitle the selection action mode, tell the host window the count and redraw the adapter. The
 * view model's loading and category LiveData feed the list. The selection and whether an action
 * mode was open are saved to the state bundle and restored in onViewCreated. showSelectDialog
 * opens PackageCategoryDialogFrg for the chosen packages, and onCreate registers the listener that
 * receives that dialog's result.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.collection.ScatterSetKt;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class CategoryAppsListFrg extends MenuFragmentBase {
    /**
     * Property references for the three bound views, in the order used by getValue: 0 is the
     * empty-list text, 1 the progress bar and 2 the RecyclerView.
     */
    public static final kotlin.reflect.KProperty[] PROPERTIES = {
            new PropertyReference1Impl(CategoryAppsListFrg.class, "m_tvEmpty", "getM_tvEmpty()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(CategoryAppsListFrg.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;", 0),
            new PropertyReference1Impl(CategoryAppsListFrg.class, "m_rv", "getM_rv()Landroidx/recyclerview/widget/RecyclerView;", 0)
    };

    public static final SocketPlatform ARGS = new SocketPlatform(13);

    public static final String CLASS_NAME = CategoryAppsListFrg.class.getName();
    /**
     * Bundle keys for the saved selection list and the action-mode flag; the class-name prefix
     * keeps them apart from other entries in the same bundle.
     */
    public static final String SELECTION_KEY = CLASS_NAME + ".s";
    public static final String ACTION_MODE_KEY = CLASS_NAME + ".a";

    /**
     * Both are built on first getValue by LazyProducer, with index 1 for the controller and 0 for
     * the adapter.
     */
    public final Lazy controller;
    public final Lazy adapter;

    public final ViewFinder emptyView = ArrayUtils.bindView(this, R.id.app_list_empty);
    public final ViewFinder progressView = ArrayUtils.bindView(this, R.id.progress);
    public final ViewFinder listView = ArrayUtils.bindView(this, R.id.app_list);

    public String text;
    /**
     * Apps currently listed; setAllSelected and showSelectDialog read packageName and sortOrder
     * from these entries.
     */
    public final ArrayList apps = new ArrayList();
    /**
     * A set, so selecting a package that is already selected leaves the count shown in the action
     * mode unchanged.
     */
    public final Set selectedPackages = ScatterSetKt.mutableScatterSetOf().asMutableSet();
    /**
     * Null while no selection action mode is running; onSaveInstanceState saves whether it is
     * non-null.
     */
    public ActionMode actionMode;
    public final ViewModelLazy viewModel;

    /**
     * The view model is tied to the stores and extras supplied by ViewModelProducer index 0 and 1
     * plus the factory producer; nothing is created until viewModel.getValue is first called.
     */
    public CategoryAppsListFrg() {
        final kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(CategoryViewModel.class);
        final ViewModelProducer viewModelStoreProvider = new ViewModelProducer(this, 0);
        final ViewModelProducer extrasProvider = new ViewModelProducer(this, 1);
        final ViewModelFactoryProducer viewModelFactoryProvider = new ViewModelFactoryProducer(this);
        this.viewModel = new ViewModelLazy(viewModelClass, viewModelStoreProvider, viewModelFactoryProvider, extrasProvider);
        final LazyProducer producer = new LazyProducer(this, 0);
        this.adapter = LazyKt.lazy(producer);
        final LazyProducer producer2 = new LazyProducer(this, 1);
        this.controller = LazyKt.lazy(producer2);
    }

    /**
     * Selects every listed package or clears them all; unlike setSelected it neither starts nor
     * finishes the action mode.
     */
    public static final void setAllSelected(final CategoryAppsListFrg frg, final boolean selectAll) {
        final Set set = frg.selectedPackages;
        if (selectAll) {
            final ArrayList list = frg.apps;
            final int size = list.size();
            for (int i = 0; i < size; i++) {
                set.add(((AppObj) list.get(i)).packageName);
            }
        } else {
            set.clear();
        }
        // Retitling comes before the redraw so the count and the list change together.
        frg.refreshActionMode();
        ((AppsListAdapter) frg.adapter.getValue()).notifyDataSetChanged();
    }

    /**
     * After updating the set, finishes the action mode once the set is empty and starts one when a
     * package is picked while none is open; for example, picking the first app makes the size 1,
     * so a mode titled "1" is started.
     */
    public static final void setSelected(final CategoryAppsListFrg frg, final String pkg, final boolean selected) {
        final Set set = frg.selectedPackages;
        if (selected) {
            set.add(pkg);
        } else {
            set.remove(pkg);
        }
        frg.refreshActionMode();
        ((AppsListAdapter) frg.adapter.getValue()).notifyDataSetChanged();
        // Read after refreshActionMode, which only retitles a mode that already exists.
        final ActionMode mode = frg.actionMode;
        if (set.isEmpty()) {
            if (mode != null) {
                mode.finish();
            }
        } else if (mode == null) {
            // Start the selection action mode with the first selected app
            final ActionMode startedActionMode = ((AppCompatActivity) frg.requireActivity())
                    .startSupportActionMode(new ActionModeCallback(frg));
            if (startedActionMode != null) {
                startedActionMode.setTitle(String.valueOf(set.size()));
                startedActionMode.setSubtitle(frg.getString(R.string.apps));
            }
            // Stored even when startSupportActionMode returned null, so the next selection tries
            // to start a mode again.
            frg.actionMode = startedActionMode;
        }
    }

    // ========== Property Accessors ==========

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) listView.getValue(this, PROPERTIES[2]);
    }

    /** The base fragment's view setup (its onViewCreated: the list lookup), run first by onViewCreated. */
    public final void setupViews() {
        // Passes a null saved state to the base implementation whatever onViewCreated received.
        super.onViewCreated(requireView(), null);
    }

    /**
     * This controller is paused in onPause and resumed in onResume.
     */
    public final NoIconBitmapCache getController() {
        return (NoIconBitmapCache) controller.getValue();
    }

    // ========== Lifecycle ==========

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view to the container.
        return inflater.inflate(R.layout.category_apps_list_frg, container, false);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is keyed by the dialog's class name and bound to this fragment's lifecycle,
        // so results from the dialog opened in showSelectDialog reach it only while it is active.
        final FragmentResultLambda fragmentResultListener = new FragmentResultLambda(3, this);
        this.getParentFragmentManager()
                .setFragmentResultListener(PackageCategoryDialogFrg.class.getName(), this,
                        fragmentResultListener);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The base view setup runs before the RecyclerView is configured below.
        this.setupViews();
        final RecyclerView rv = this.getRecyclerView();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new blLinearLayoutManager(1));
        rv.setAdapter((AppsListAdapter) this.adapter.getValue());
        rv.addOnScrollListener(new ScrollListener(this));

        final FragmentActivity activity = this.getActivity();
        // A blBaseGgFrgWnd host answers for itself, another host is checked through
        // SystemBarUtils, and a missing activity gets no extra padding.
        if (activity instanceof blBaseGgFrgWnd
                ? ((blBaseGgFrgWnd) activity).HasVisibleTransparentNavigationBarAtBottom()
                : activity != null && SystemBarUtils.hasVisibleTransparentNavigationBarAtBottom(activity)) {
            // Keep the last list items above the transparent navigation bar
            final View list = this.getRecyclerView();
            final int navBarHeight = NavigationBarUtils.getNavigationBarHeight(activity);
            // The bar height is added to the existing bottom padding; for example, a padding of 8
            // and a bar of 48 give 56.
            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(),
                    list.getPaddingBottom() + navBarHeight);
        }

        // Starts in the loading state: the list is INVISIBLE, so it keeps its layout, the empty
        // text is GONE and the progress bar shows until the observers update them.
        this.getRecyclerView().setVisibility(View.INVISIBLE);
        ((TextView) this.emptyView.getValue(this, PROPERTIES[0])).setVisibility(View.GONE);
        ((ProgressBar) this.progressView.getValue(this, PROPERTIES[1])).setVisibility(View.VISIBLE);

        final LiveData loadingData = ((CategoryViewModel) this.viewModel.getValue()).getLoadingState();
        final LifecycleOwner loadingOwner = this.getViewLifecycleOwner();
        final ObserverLambda loadingObserver = new ObserverLambda(this, 0);
        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so a recreated view does not add duplicates.
        loadingData.observe(loadingOwner, new ObserverAdapter(loadingObserver, 4));

        final LiveData categoriesData = ((CategoryViewModel) this.viewModel.getValue()).getCategoriesData();
        final LifecycleOwner categoriesOwner = this.getViewLifecycleOwner();
        final ObserverLambda categoriesObserver = new ObserverLambda(this, 1);
        categoriesData.observe(categoriesOwner, new ObserverAdapter(categoriesObserver, 4));

        // The action mode is restored before the selection, so its first title may show the old
        // count; refreshActionMode below corrects it only when a saved selection exists.
        if (savedInstanceState != null) {
            final boolean actionModeActive = savedInstanceState.getBoolean(ACTION_MODE_KEY);
            // The null check avoids starting a second mode if one is already running.
            if (actionModeActive && this.actionMode == null) {
                final FragmentActivity act = this.requireActivity();
                final AppCompatActivity appCompatAct = (AppCompatActivity) act;
                final ActionModeCallback callback = new ActionModeCallback(this);
                final ActionMode startedActionMode = appCompatAct.startSupportActionMode(callback);
                if (startedActionMode != null) {
                    startedActionMode.setTitle(String.valueOf(this.selectedPackages.size()));
                    startedActionMode.setSubtitle(this.getString(R.string.apps));
                }
                this.actionMode = startedActionMode;
            }

            final ArrayList selectedStrings = savedInstanceState.getStringArrayList(SELECTION_KEY);
            if (selectedStrings != null && !selectedStrings.isEmpty()) {
                final Set pkgMap = this.selectedPackages;
                // addAll merges into the current set, and duplicates are ignored.
                pkgMap.addAll(selectedStrings);
                this.refreshActionMode();
            }
        }
    }

    @Override
    public final void onPause() {
        // The controller is paused before the base pause and resumed after the base resume, so it
        // only runs while the fragment is resumed.
        this.getController().pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getController().resume();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // The set is copied into an ArrayList because the bundle stores strings as an ArrayList.
        final ArrayList selectedList = new ArrayList((Collection) this.selectedPackages);
        outState.putStringArrayList(SELECTION_KEY, selectedList);
        final boolean actionModeActive = this.actionMode != null;
        outState.putBoolean(ACTION_MODE_KEY, actionModeActive);
    }

    /**
     * Does nothing when detached. Otherwise it retitles an open action mode with the selection
     * count and, for an EditAppCategory2Wnd host, puts that count into displayMode before updating
     * the spinner's enabled state.
     */
    public final void refreshActionMode() {
        final FragmentActivity act = this.getActivity();
        if (act == null) {
            return;
        }
        if (this.actionMode != null) {
            this.actionMode.setTitle(String.valueOf(this.selectedPackages.size()));
            this.actionMode.setSubtitle(this.getString(R.string.apps));
        }
        if (act instanceof EditAppCategory2Wnd) {
            final EditAppCategory2Wnd wnd = (EditAppCategory2Wnd) act;
            wnd.displayMode = this.selectedPackages.size();
            wnd.updateSpinnerEnabled();
        }
    }

    /**
     * Uses only targetPkg when it is given, or else the whole selection, and opens the category
     * dialog for those packages unless one is already open or the activity is going away.
     */
    public final void showSelectDialog(final String targetPkg) {
        Collection packagesToShow;
        if (targetPkg != null) {
            packagesToShow = (Collection) Collections.singletonList(targetPkg);
        } else {
            packagesToShow = (Collection) this.selectedPackages;
        }

        // Sort order shared by all listed apps, or MIN_VALUE when they differ
        int sharedSortOrder = Integer.MIN_VALUE;
        final Iterator iter = packagesToShow.iterator();
        while (iter.hasNext()) {
            final String pkg = (String) iter.next();
            AppObj matchedApp = null;
            final Iterator appIter = this.apps.iterator();
            while (true) {
                if (!appIter.hasNext()) {
                    break;
                }
                final AppObj app = (AppObj) appIter.next();
                // Linear search through apps for each package; the first app with an equal package
                // name wins.
                if (DateSizeUtils.objectsEqual(pkg, app.packageName)) {
                    matchedApp = app;
                    break;
                }
            }
            if (matchedApp == null) {
                continue;
            }
            final int currentOrder = matchedApp.sortOrder;
            if (sharedSortOrder != Integer.MIN_VALUE) {
                if (sharedSortOrder != currentOrder) {
                    sharedSortOrder = Integer.MIN_VALUE;
                    break;
                }
                continue;
            }
            sharedSortOrder = currentOrder;
        }

        // Checked after the scan, so an empty selection opens no dialog.
        if (packagesToShow.isEmpty()) {
            return;
        }

        final FragmentManager groupId = this.getParentFragmentManager();
        // The "het" tag keeps a second dialog from opening while one is already shown.
        final Fragment existingFrag = groupId.findFragmentByTag("het");
        if (existingFrag != null) {
            return;
        }

        final FragmentActivity act = this.getActivity();
        // A missing activity counts as finishing, so no dialog is shown.
        boolean isFinishing = true;
        if (act != null) {
            isFinishing = ActivityChecks.isFinishingOrDestroyed(act);
        }

        if (isFinishing) {
            return;
        }

        final PackageCategoryDialogFrg dialogFrg = new PackageCategoryDialogFrg();
        // The zero-length String array only sets the element type; toArray returns a new array
        // sized to the collection.
        final String[] pkgArray = new String[0];
        final Object[] pkgArgs = packagesToShow.toArray(pkgArray);

        // "pn" carries the package names and "sc" the shared sort order, which is MIN_VALUE when
        // orders differ or no package matched.
        final kotlin.Pair pkgEntry = new kotlin.Pair("pn", pkgArgs);
        final kotlin.Pair sortEntry = new kotlin.Pair("sc", Integer.valueOf(sharedSortOrder));
        final kotlin.Pair[] entries = {pkgEntry, sortEntry};
        final Bundle dialogArgs = BundleKt.bundleOf(entries);

        dialogFrg.setArguments(dialogArgs);
        // Uses the same fragment manager and tag that the duplicate check above looks up.
        AppUtils.showDialogSafely(this, dialogFrg, groupId, "het");
    }
}
