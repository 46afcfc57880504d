/*
 * A fragment that lists category backup files under the backup folder saved in preferences and
 * lets the user import one of them. The constructor wires lazy view lookups and a lazily created
 * ImportViewModel and adapter. onViewCreated fills the header, sets up the list and subscribes to
 * the view model's loading, empty and error states. A file, picked from the list or returned from
 * an external picker, is first stored in the view model, then confirmed in a dialog. The confirmed
 * file is imported on a background coroutine. The view model therefore carries the selection from
 * showImportConfirm to onDialogButtonClicked.
 */
package unnamed;

import com.google.android.material.divider.MaterialDividerItemDecoration;
import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.reflect.KProperty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.ImportLogWnd;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;

public final class ImportCategoryWnd extends BaseFragment3 implements PackageSelectionListener {

    public static final String TAG = ImportCategoryWnd.class.getName();
    public static final String IMPORT_CONFIRM_TAG = TAG + ".ImportConfirm";

    public static final ActivityWindowHelper WINDOW_HELPER = new ActivityWindowHelper();

    /**
     * The index of each entry is fixed by the getters: 0 is the progress panel, 4 the root path
     * text, 5 the list and 6 the empty-list text. Reordering this array without changing those
     * indexes would return the wrong view.
     */
    public static final KProperty[] VIEW_PROPERTIES = {
        new PropertyReference(ImportCategoryWnd.class, "m_vImportProgressPanel",
                        "getM_vImportProgressPanel()Landroid/view/View;"),
                new PropertyReference(ImportCategoryWnd.class, "m_tvImportProgressTitle",
                        "getM_tvImportProgressTitle()Landroid/widget/TextView;"),
                new PropertyReference(ImportCategoryWnd.class, "m_tvImportProgressMsg",
                        "getM_tvImportProgressMsg()Landroid/widget/TextView;"),
                new PropertyReference(ImportCategoryWnd.class, "m_vImportProgress",
                        "getM_vImportProgress()Landroid/widget/ProgressBar;"),
                new PropertyReference(ImportCategoryWnd.class, "m_tvRootPath",
                        "getM_tvRootPath()Landroid/widget/TextView;"),
                new PropertyReference(ImportCategoryWnd.class, "m_rv",
                        "getM_rv()Landroidx/recyclerview/widget/RecyclerView;"),
                new PropertyReference(ImportCategoryWnd.class, "m_tvEmptyList",
                        "getM_tvEmptyList()Landroid/widget/TextView;"),
                new PropertyReference(ImportCategoryWnd.class, "m_vProgress",
                        "getM_vProgress()Landroid/widget/ProgressBar;"),
    };

    public final ViewModelLazy viewModelLazy;
    public final CategoryImporter viewModelStore;
    public final ViewProperty progressPanel, progressTitle, progressMsg, importProgressBar, rootPathText, listView,
                emptyListText, progressBar;
    public final Lazy adapterLazy;
    public DocumentNode[] categories;

    /**
     * Nothing is resolved here; each view is looked up by its id only when its property is first
     * read. The view model and adapter are also created on first use. Reading any of them before
     * the view exists is therefore unsupported.
     */
    public ImportCategoryWnd() {
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ImportViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        viewModelStore = new CategoryImporter();
        SwitchedTask adapterFactory = new SwitchedTask(this, (byte) 4);
        adapterLazy = LazyKt.lazy(adapterFactory);
        progressPanel = ViewFinder2.find(this, R.id.v_import_progress_panel);
        progressTitle = ViewFinder2.find(this, R.id.tv_import_progress_title);
        progressMsg = ViewFinder2.find(this, R.id.tv_import_progress_msg);
        importProgressBar = ViewFinder2.find(this, R.id.v_import_progress);
        rootPathText = ViewFinder2.find(this, R.id.tv_root_path);
        listView = ViewFinder2.find(this, R.id.rv);
        emptyListText = ViewFinder2.find(this, R.id.tv_empty_list);
        progressBar = ViewFinder2.find(this, R.id.v_progress);
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.import_cr, menu);
    }

    /**
     * The file is parked in the view model rather than in the dialog, so onDialogButtonClicked can
     * still find it after the dialog closes. The dialog's tag is what ties the click back to this
     * import.
     */
    public final void showImportConfirm(DocumentNode import_) {
        ((ImportViewModel) viewModelLazy.getValue()).selectedFile = import_;
        MaterialAlertDialogFragment dialog = (MaterialAlertDialogFragment) MessageDialogFragment.showDialog(this, IMPORT_CONFIRM_TAG, getString(R.string.restore_title),
                getString(R.string.restore_msg), getString(android.R.string.ok),
                getString(android.R.string.cancel), null, new MaterialAlertDialogFragment());
    }

    @Override
    public final void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without a saved backup folder there is nothing to list, so the host activity is closed
        // and no views are set up.
        Context ctx = requireContext();
        DocumentNode rootPath = PrefsWnd.prefsHelper.getBackupFile(ctx);
        if (null == rootPath) {
            Activity activity = getActivity();
            if (null != activity)
                activity.finish();
            return;
        }

        String rootName = rootPath.getName();
        // The same folder name is shown in the header and put into the empty-list message, so the
        // user sees which folder was found empty.
        Object[] objArr = {rootName};
        ((TextView) rootPathText.getValue(this, VIEW_PROPERTIES[4])).setText(rootName);
        getProgressPanel().setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(ColorMath.themeColor(ctx), 51));

        getEmptyListView().setText(getString(R.string.categories_imported_dir_is_empty, objArr));

        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setHasFixedSize(true);
        // A vertical list whose divider is also drawn after the last row.
        RecyclerView.LayoutManager layout = new blLinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layout);
        MaterialDividerItemDecoration listDivider = new MaterialDividerItemDecoration(ctx, ((LinearLayoutManager) layout).getOrientation());
        listDivider.setLastItemDecorated(true);
        recyclerView.addItemDecoration(listDivider);
        recyclerView.setAdapter((RestoreCategoryAdapter) adapterLazy.getValue());

        FragmentActivity activity = getActivity();
        // Activities of type blBaseGgFrgWnd report the transparent bottom bar themselves; any
        // other activity is checked with DisplayUtils2.isBottomBarHidden. When either check is
        // true, the list's existing bottom padding grows by the navigation bar height, so the last
        // rows are not left under the bar.
        boolean padForNavBar = activity instanceof blBaseGgFrgWnd baseGgFrgWnd
                ? baseGgFrgWnd.HasVisibleTransparentNavigationBarAtBottom() : null != activity && DisplayUtils2.isBottomBarHidden(activity);
        if (padForNavBar) {
            View rv = getRecyclerView();
            int navHeight = NavigationBarUtils.getNavigationBarHeight(activity);
            rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), rv.getPaddingBottom() + navHeight);
        }

        // The observers are bound to the view's lifecycle owner, not the fragment's. They are tied
        // to this view instance and not to the whole fragment.
        LifecycleOwner owner = getViewLifecycleOwner();
        // The listing progress, the empty text and a listing error are shown from the model.
        ((ImportViewModel) viewModelLazy.getValue()).loadingState.observe(owner, loading ->
                ((View) progressBar.getValue(this, VIEW_PROPERTIES[7])).setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
        ((ImportViewModel) viewModelLazy.getValue()).emptyState.observe(owner, empty ->
                getEmptyListView().setVisibility(Boolean.TRUE.equals(empty) ? View.VISIBLE : View.GONE));
        ((ImportViewModel) viewModelLazy.getValue()).errorState.observe(owner, error -> {
            if (error != null) {
                getEmptyListView().setText(error);
                getEmptyListView().setVisibility(View.VISIBLE);
            }
        });

        // Categories are loaded on the main dispatcher within a scope resolved from this fragment.
        loadCategories();
    }

    public final TextView getEmptyListView() {
        return (TextView) emptyListText.getValue(this, VIEW_PROPERTIES[6]);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.categories_import, container, false);
    }

    public final View getProgressPanel() {
        return (View) progressPanel.getValue(this, VIEW_PROPERTIES[0]);
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) listView.getValue(this, VIEW_PROPERTIES[5]);
    }

    /**
     * Lists the category backup files of the export folder (TaskCoroutine kind 19, off the main
     * thread), then publishes loading/empty/error and refreshes the list. A listing already
     * running is not started twice.
     */
    public final void loadCategories() {
        final ImportViewModel model = (ImportViewModel) viewModelLazy.getValue();
        if (Boolean.TRUE.equals(model.loadingState.getValue())) {
            return;
        }
        model.loadingState.setValue(Boolean.TRUE);
        final Context ctx = requireContext().getApplicationContext();
        android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            new TaskCoroutine(this, ctx, null, (byte) 19).invokeSuspend(kotlin.Unit.INSTANCE);
            final String error = ExportHelper.getLog();
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                final boolean empty;
                synchronized (viewModelStore) {
                    empty = categories == null || categories.length == 0;
                }
                model.loadingState.setValue(Boolean.FALSE);
                model.emptyState.setValue(empty);
                model.errorState.setValue(error);
                if (getView() != null) {
                    ((RestoreCategoryAdapter) adapterLazy.getValue()).notifyDataSetChanged();
                }
            });
        });
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs loadCategories only after the superclass call has finished.
        loadCategories();
    }

    @Override
    public final void onPackageSelected(String tag) {
        DocumentNode selected;
        // Both conditions must hold: the click must come from the import dialog and a file must
        // still be selected. Clicks from other dialogs, or with nothing selected, do nothing.
        if (DebugLog.safeEquals(IMPORT_CONFIRM_TAG, tag)
                && (selected = ((ImportViewModel) viewModelLazy.getValue()).selectedFile) != null) {
            // The import runs on the IO dispatcher in the global scope, so it is not started from
            // the fragment's own lifecycle scope.
            CoroutineLauncher.launch(DispatcherHolder.globalScope, Dispatchers.getIO(), 0, new TaskCoroutine(this, selected, null, (byte) 18), 2);
        }
    }

    @Override
    public final void onPackageDeselected(@Nullable String tag) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK and a returned intent is handled. A cancelled or
        // unrelated result is ignored without any message.
        if (100 == requestCode && null != data && Activity.RESULT_OK == resultCode) {
            Uri uri = data.getData();
            String fileName = data.getDataString();
            if (null != uri && null != fileName) {
                Context ctx = requireContext();
                DocumentNode exported1 = DocumentNode.fromUri(ctx, uri);
                if (null == exported1) {
                    DebugLog.log(ctx, "error when restoring category csv from ".concat(fileName));
                } else {
                    String name = exported1.getName();
                    DebugLog.log(ctx, StringUtils3.concat("pick restored category csv file: ",
                            exported1.getName(), " (", exported1.getUri(), ")"));
                    // Only a file whose name passes ExportHelper.isExportFile reaches the confirm
                    // dialog, and it returns early. Every other path ends in the failure bar
                    // below: a missing uri or data string, an unreadable file, or a rejected name.
                    if (null != name && ExportHelper.isExportFile(name)) {
                        showImportConfirm(exported1);
                        return;
                    } else {
                        DebugLog.log(ctx, "error when restoring category csv from " + exported1.getName()
                                + ", the file name is not correct!");
                    }
                }
            }

            FragmentActivity activity = requireActivity();
            CharSequence text = activity.getText(R.string.restore_category_failed);
            // The bar is attached to the activity's content view and is skipped when that view is
            // absent.
            View content = activity.findViewById(android.R.id.content);
            if (content != null) {
                com.google.android.material.snackbar.Snackbar.make(content, text, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the show-log item is handled here; returning false leaves every other item to other
        // handlers.
        if (item.getItemId() == R.id.menu_show_log) {
            Activity activity = requireActivity();
            activity.startActivity(new Intent(activity, ImportLogWnd.class));
            return true;
        }
        return false;
    }
}
