/*
 * A screen that lists backup files found in the configured backup folder and its "daily"
 * sub-folder, and lets the user restore, edit the remark of, delete or share each one, or restore
 * from a document picked outside the folder. Restoring a file that is not local goes through
 * RestoreBackupTask, a retained fragment that copies the file into the app cache. When the copy
 * finishes, showRestoreConfirm runs with delete-after-restore set, so the temporary copy is
 * removed when a RestoreEvent arrives. pendingBackup and pendingDelete carry that choice from
 * showRestoreConfirm to onEventMainThread. reloadBackupList rebuilds backupList, which
 * context-menu positions index into.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsaza.gphone.uninstaller.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.AppListLoaderHelper;
import unnamed.AppUsageSettings;
import unnamed.AsyncLoader;
import unnamed.DocumentInfo;
import unnamed.DocumentNode;
import unnamed.BackupFileListAdapter;
import unnamed.BaseFragment5;
import unnamed.CoroutineUtils;
import unnamed.DateSizeUtils;
import unnamed.DialogBuilders;
import unnamed.DebugLog;
import unnamed.DeviceFeatures2;
import unnamed.MessageDialogFragment;
import unnamed.EventBus2;
import unnamed.EventBusLifecycleObserver;
import unnamed.ExportHelper;
import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.InsetsHolder;
import unnamed.InsetsItem;
import unnamed.ObjectUtils;
import unnamed.RestoreEvent;
import unnamed.ThemedDialogFragment;
import unnamed.TransactionCommitter;
import unnamed.ViewFinder3;

/**
 * 备份文件管理
 */
public final class ManageBackupFilesWnd extends HostActivity implements AdapterView.OnItemClickListener {
    public static final int defaultSelection = 0;
    public ListView listView;
    public DocumentInfo backupFolder;

    /**
     * Cleared and refilled only by reloadBackupList with a reload request; context-menu handlers
     * index it by the row id, so it must match what the adapter shows.
     */
    public final ArrayList<DocumentNode> backupList = new ArrayList<>();
    /**
     * Set together with pendingBackup in showRestoreConfirm and reset together in
     * onEventMainThread; true only for temporary copies made by RestoreBackupTask.
     */
    public boolean pendingDelete;
    public DocumentNode pendingBackup;

    @SuppressLint("RestrictedApi")
    @Override
    public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        // Request 10 ends the screen when the result carries the storage flag but was not
        // accepted; any other result code keeps it open.
        if (requestCode == 10) {
            if (RuntimePermissionsWnd.hasStorageFlag(data)
                    && resultCode != Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == 11) {
            // restore from external file
            if (data != null && resultCode == Activity.RESULT_OK) {
                var uri = data.getData();
                var uriString = data.getDataString();
                DocumentNode bf = null;
                if (uri != null && uriString != null) {
                    bf = DocumentNode.fromUri(this, uri);
                    if (bf == null) {
                        DebugLog.logError(this, "error when restoring data from " + uriString);
                    } else {
                        var name = bf.getName();
                        DebugLog.logInfo(this, "picked restored file is " + name + "(" + bf.getUri() + ")");
                        // The check is case-sensitive, so "backup.zip" starts a restore while
                        // "backup.ZIP" or "backup.txt" is logged and treated as a failure.
                        if (name != null && name.endsWith(".zip")) {
                            RestoreBackupTask.startRestore(this, bf);
                        } else {
                            DebugLog.logError(this, "error when restoring data from " + name + ", the file name is not correct!");
                            bf = null;
                        }
                    }
                }

                // bf is null here when the URI or its string was missing, fromUri failed, or the
                // name check rejected the file; each case shows the same import error.
                if (bf == null) {
                    var title = getText(R.string.err_import_title);
                    var view = findViewById(android.R.id.content);
                    if (view != null) {
                        new AppListLoaderHelper(this, 1, view, title).show();
                    }
                }
            }
        } else {
            super.onActivityResultFragments(requestCode, resultCode, data);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        var acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The adapter row id, not the list position, is the index into backupList; every branch
        // checks it against the list size before use.
        var pos = (int) acmi.id;
        int menuId = item.getItemId();

        if (menuId == R.id.restore) {
            if (pos < backupList.size()) {
                var bf = backupList.get(pos);
                // A local file can be confirmed directly and is kept afterwards; any other file is
                // first copied by RestoreBackupTask, which later calls showRestoreConfirm itself
                // with deletion on.
                if ("file".equals(bf.getUri().getScheme())) {
                    showRestoreConfirm(bf, false);
                } else {
                    RestoreBackupTask.startRestore(this, bf);
                }
            }
        } else if (menuId == R.id.edit_remark) {
            if (pos < backupList.size() && !IsWndInvalid()) {
                var bf = backupList.get(pos);
                if (bf.exists()) {
                    var view = LayoutInflater.from(this).inflate(R.layout.edit_remark, null, false);
                    var etRemark = (EditText) ViewFinder3.findView(view, R.id.export_remark);
                    // The dialog opens with the current remark filled in; the listener gets the
                    // row index along with the file and the edit field.
                    etRemark.setText(ExportHelper.getRemark(bf));

                    DialogBuilders.createDialogBuilder(this).setTitle(R.string.opt_menu_title_rename)
                            .setView(view)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                // The remark is part of the file name: rename, then list again.
                                if (ExportHelper.setRemark(bf, etRemark.getText().toString())) {
                                    reloadBackupList(true);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null).show();
                }
            }
        } else if (menuId == R.id.delete) {
            if (pos < backupList.size() && !IsWndInvalid()) {
                var bf = backupList.get(pos);
                if (bf.exists()) {
                    DialogBuilders.createDialogBuilder(this).setTitle(bf.getName())
                            .setMessage(R.string.log_info_delete)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                bf.delete();
                                reloadBackupList(true);
                            })
                            .setNegativeButton(android.R.string.cancel, null).show();
                }
            }
        } else if (menuId == R.id.share) {
            if (pos < backupList.size() && !IsWndInvalid()) {
                var bf = backupList.get(pos);
                if (bf.exists()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    var uri = bf.getShareUri(this);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("application/zip");
                    // The read grant lets the receiving app open the URI given by getShareUri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // If no activity can take the share or starting it throws, the user sees a
                    // share error instead of a crash.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        MessageDialogFragment.showMessage(this, getString(R.string.err_import_title), getString(R.string.err_share_backup));
                    }
                }
            }
        }
        // Every context item is reported as handled, including ids not matched above.
        return true;
    }

    @Override
    public final @Nullable
    String getTrackingPath() {
        return "/ManageExportedData";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_exported_data);

        {
            // Only when a transparent navigation bar is in use do the container and list get
            // window-inset spacing.
            var view = requireView(R.id.nav);
            if (ShowTransparentNavigationBar(view, null)) {
                view = requireView(R.id.container);
                var lp = new ExtraSpace(view, 3, false);

                view = requireView(R.id.list);
                m_oAddExtraSpaces.add(new InsetsHolder(lp, new ExtraSpace(view, 3, true)));
            }
        }

        SetSupportActionBar(R.id.toolbar);
        listView = (ListView) requireView(R.id.list);
        listView.setOnItemClickListener(this);

        // When no folder is configured, "/" is shown both in the empty-list tip and in the path
        // label.
        backupFolder = AppUsageSettings.getBackupFile(this);
        String path;
        if (backupFolder == null) {
            path = "/";
        } else {
            path = backupFolder.getFilePath();
        }
        var tvEmpty = (TextView) requireView(R.id.empty);
        var txt = getString(R.string.tip_backup_folder_empty, path);
        tvEmpty.setText(txt);
        listView.setEmptyView(tvEmpty);

        listView.setAdapter(new BackupFileListAdapter(this));
        registerForContextMenu(listView);

        var tv = (TextView) requireView(R.id.backup_folder_path);
        tv.setText(path);

        // The list is filled before the first layout, so the empty view only shows when the scan
        // really found nothing.
        reloadBackupList(true);

        // The observer is built with the default bus and this activity; onEventMainThread is this
        // screen's handler for RestoreEvent.
        new EventBusLifecycleObserver(EventBus2.DEFAULT, this, this);

        // Storage permissions are requested only when isAtLeastQ is false.
        if (!DeviceFeatures2.isAtLeastQ()) {
            RuntimePermissionsWnd.requestStoragePermissions(this);
        }
    }

    @Override
    public final void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.manage_exported_data_ctx, menu);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.manage_exported_data_opt, menu);

        return true;
    }

    public void onEventMainThread(@NonNull RestoreEvent re) {
        // After a restore confirmed with delete-after-restore, the cached copy is removed; in
        // every case the pending state is cleared so a later event cannot delete it again.
        if (pendingDelete) {
            pendingBackup.delete();
        }

        pendingBackup = null;
        pendingDelete = false;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        var adapter = (BackupFileListAdapter) listView.getAdapter();
        int type = adapter.getItemViewType(position);
        // View type 1 is the row that opens the system document picker; its result returns as
        // request 11 in onActivityResultFragments.
        if (type == 1) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/*");
            //noinspection deprecation
            startActivityForResult(intent, 11);
        } else {
            // trigger context menu
            parent.showContextMenuForChild(v);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int menuId = item.getItemId();

        if (menuId == R.id.refresh) {
            // Refresh rescans the folders rather than just redrawing.
            reloadBackupList(true);
        } else if (menuId == R.id.import_log) {
            var it = new Intent(this, ImportLogWnd.class);
            startActivity(it);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        var resumeFragmentsCalled = GetResumeFragmentsCalledCount();
        // The ad loads only on the first resume, not each time the screen returns to the
        // foreground.
        if (resumeFragmentsCalled == 1) {
            showAd("/Ad/ManageExportedData");
        }
    }

    /**
     * With reload false, the list is left as is and the adapter is only told to redraw.
     */
    public final void reloadBackupList(boolean reload) {
        if (reload) {
            backupList.clear();

            DocumentNode[] bfs = null;
            // The scan holds the ExportHelper class lock and clears its log first, so the log
            // describes only this scan and is not mixed with other users of ExportHelper.
            synchronized (ExportHelper.class) {
                ExportHelper.clearLog();

                var df = AppUsageSettings.getBackupFile(this);
                if (df == null) {
                    ExportHelper.logBuffer.append("failed to get the backup folder");
                } else {
                    DocumentNode[] folderBfs = null;
                    if (df.isDirectory()) {
                        var dfsTmp = df.listChildren(ManageBackupFilesWnd::isBackupFile);
                        // An empty listing is kept as null so that "both empty" can be tested
                        // below.
                        if (dfsTmp.length > 0) {
                            folderBfs = dfsTmp;
                        }
                    }

                    // daily backups are kept in a sub-folder of the backup folder
                    var baseDf = AppUsageSettings.getBackupFile(this);
                    DocumentNode dailyDf = null;
                    if (baseDf != null) {
                        var dailyFile = baseDf.document.findFile("daily");
                        dailyDf = dailyFile == null ? null : new DocumentInfo(dailyFile);
                    }
                    DocumentNode[] dailyBfs = null;
                    if (dailyDf != null && dailyDf.isDirectory()) {
                        var bfsTmp = dailyDf.listChildren(ManageBackupFilesWnd::isBackupFile);
                        if (bfsTmp.length > 0) {
                            dailyBfs = bfsTmp;
                        }
                    }

                    // If neither folder yields files, the reason goes to the log and bfs stays
                    // null, so backupList ends up empty.
                    if (folderBfs == null && dailyBfs == null) {
                        ExportHelper.logBuffer.append(getResources().getString(R.string.tip_backup_folder_empty, df.getFilePath()));
                    } else {
                        // At least one array is non-null here; for example, 3 files in the main
                        // folder and 2 in "daily" give 5 entries sorted together by name.
                        bfs = concat(folderBfs, dailyBfs);
                        Arrays.sort(bfs, Comparator.comparing(DocumentNode::getName, Comparator.nullsFirst(Comparator.naturalOrder())));
                    }
                }
            }

            // When the folder is missing or empty, backupList stays cleared and the list shows its
            // empty view.
            if (bfs != null && bfs.length > 0) {
                var list = Arrays.asList(bfs);
                backupList.addAll(list);
            }
        }

        var adapter = (BackupFileListAdapter) listView.getAdapter();
        adapter.notifyDataSetChanged();
    }

    /** Backup archives: files named AUM_V4_...zip (ExportHelper.createExportFile's backup form). */
    public static boolean isBackupFile(DocumentInfo doc) {
        String name = doc.getName();
        return doc.isFile() && name != null && name.startsWith("AUM_V4_") && name.endsWith(".zip");
    }

    /** Both lists in one array; a null side counts as empty. */
    public static DocumentNode[] concat(DocumentNode[] first, DocumentNode[] second) {
        if (first == null) {
            return second == null ? new DocumentNode[0] : second;
        }
        if (second == null) {
            return first;
        }
        DocumentNode[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /**
     * Does nothing if the window is no longer usable or the file has vanished, leaving the pending
     * state unchanged.
     */
    public final void showRestoreConfirm(@NonNull DocumentNode bf, boolean delAfterRestore) {
        if (IsWndInvalid()) {
            return;
        }

        if (!bf.exists()) {
            return;
        }

        // The pending file and flag are stored before the dialog so the RestoreEvent handler knows
        // what to delete afterwards.
        pendingBackup = bf;
        pendingDelete = delAfterRestore;

        var name = bf.getFilePath();
        // Both buttons get the file path and differ only in the byte passed to
        // RestoreOptionClickListener; dismissing the dialog is handled separately.
        DialogBuilders.createDialogBuilder(this).setTitle(R.string.log_info_restore_title)
                .setMessage(R.string.log_info_restore_multiuser_warn)
                .setPositiveButton(R.string.tip_restore_backup, (dialog, which) -> RestoreAppDataWnd.launch(this, name, true))
                .setNegativeButton(R.string.card_install, (dialog, which) -> RestoreAppDataWnd.launch(this, name, false))
                .setOnDismissListener(dialog -> {
                    // The pending file and flag stay as they are until the RestoreEvent (see the
                    // class comment), so closing the dialog changes nothing here.
                }).show();
    }

    /**
     * Runs as a tagged fragment: prepareBackupFile rebuilds the file from the "u" argument and
     * calls execute, restoreInBackground copies it into the cache, and the DocumentNode it returns
     * is what onRestoreFinished receives.
     */
    public static final class RestoreBackupTask extends AsyncLoader<Void, Void, DocumentNode> {
        public DocumentNode backupFile;

        public static void startRestore(@NonNull ManageBackupFilesWnd wnd, DocumentNode bf) {
            var fm = wnd.getSupportFragmentManager();
            // If a fragment with this tag already exists, no second restore task is added, so
            // repeated taps while one runs are ignored.
            var frag = fm.findFragmentByTag("com.lorsaza.gphone.uninstaller.wnd.ManageBackupFilesWnd$hb");

            if (frag == null) {
                frag = new RestoreBackupTask();
                var ft = fm.beginTransaction();

                var args = new Bundle();
                // Only the URI is stored in the arguments; the DocumentNode is rebuilt from it in
                // prepareBackupFile.
                args.putParcelable("u", bf.getUri());
                frag.setArguments(args);

                ft.add(frag, "com.lorsaza.gphone.uninstaller.wnd.ManageBackupFilesWnd$hb");
                TransactionCommitter.commit(wnd, ft);
            }
        }

        @Override
        public final void start() {
            var args = getArguments();
            if (args != null) {
                var uri = androidx.core.os.BundleCompat.getParcelable(args, "u", Uri.class);
                if (uri != null) {
                    backupFile = DocumentNode.fromUri(CoroutineUtils.getAppContext(), uri);
                }
            }

            // If the URI is absent or cannot be turned back into a file, the fragment removes
            // itself without running.
            if (backupFile == null) {
                removeSelf();
            } else {
                execute();
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            DocumentNode bf = (DocumentNode) result;
            // The progress dialog is closed first, whatever the result.
            ThemedDialogFragment.dismissDialogFragment(this);

            var activity = getActivity();
            // The result is shown only if the fragment is still attached to a usable
            // ManageBackupFilesWnd; otherwise the outcome is dropped.
            if (activity instanceof ManageBackupFilesWnd) {
                var wnd = (ManageBackupFilesWnd) activity;
                if (!wnd.IsWndInvalid()) {
                    if (bf != null) {
                        // A successful copy is a temporary file, so deletion after restore is
                        // turned on.
                        wnd.showRestoreConfirm(bf, true);
                    } else {
                        var title = wnd.getText(R.string.err_import_title);
                        var view = wnd.findViewById(android.R.id.content);
                        if (view != null) {
                            new AppListLoaderHelper(wnd, 1, view, title).show();
                        }
                    }
                }
            }

            // The fragment always removes itself, freeing the tag so a new restore can start.
            removeSelf();
        }

        @Override
        public final void onPreExecute() {
            var title = getString(R.string.opt_menu_restore);
            var msg = getString(R.string.msg_patient);
            BaseFragment5.showDialog(this, title, msg, new ThemedDialogFragment());
        }

        @Override
        public final Object doInBackground(Object[] params) {
            Context context = CoroutineUtils.getAppContext();
            DocumentNode destDf = null;
            var name = backupFile.getName();
            // Only the last part of the name is used; a file without a usable name is copied as
            // "NoName".
            if (name != null) {
                name = new File(name).getName();
            }
            if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                name = "NoName";
            }

            InputStream is = null;
            try {
                var restoreDir = new File(context.getCacheDir(), "restore");
                restoreDir.mkdirs();
                File newFile = new File(restoreDir, name);
                // A copy left over from an earlier restore with the same name is deleted first so
                // it is not reused.
                if (newFile.exists()) {
                    newFile.delete();
                }
                is = backupFile.openInputStream(context);
                if (DateSizeUtils.copyStreamToFile(is, newFile)) {
                    destDf = new DocumentInfo(androidx.documentfile.provider.DocumentFile.fromFile(newFile));
                } else {
                    // A failed copy is thrown so it goes through the same logging as other errors,
                    // and destDf stays null.
                    throw new Exception("failed to copy " + backupFile.getFilePath() + " to " + newFile.getPath());
                }
            } catch (Exception e) {
                DebugLog.logException(context, "error when copy backup file [" + name + "] to local", e, false);
            } finally {
                // The stream is always closed, and any error while closing is ignored so it cannot
                // replace the result.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable ignored) {
                    }
                }
            }

            // Returns a wrapper around the file in cache/restore, or null on any failure, which
            // onRestoreFinished shows as an import error.
            return destDf;
        }
    }
}
