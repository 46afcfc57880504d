/*
 * Screen listing the exported data files found by ExportedFiles.list, with an empty-view message
 * that names the export directory. Tapping a row opens the same context menu as a long press,
 * which offers import, rename, delete and share for the chosen file. Rename and delete go through
 * dialogs with RenameFileClickListener and DeleteFileClickListener, and refreshList lets other
 * classes redraw the list. The files list is the shared state: it is null when nothing was found,
 * and getFiles exposes it. Runtime permission is requested on create with code 10, and a refusal
 * closes the screen.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.base.content.blFileProvider;
import com.lorsaza.gphone.uninstaller.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseWnd;
import unnamed.DeleteFileClickListener;
import unnamed.ExportedFiles;
import unnamed.ExportedFilesAdapter;
import unnamed.MsgDlg;
import unnamed.RenameFileClickListener;
import unnamed.ViewUtil;

public class ManageExportedDataWnd extends BaseWnd implements AdapterView.OnItemClickListener {

	public static void start(Context context) {
		context.startActivity(new Intent(context, ManageExportedDataWnd.class));
	}

	private ListView listView;

	private ArrayList<File> files;

	public static void refreshList(ManageExportedDataWnd wnd) {
		// Passes false, so only the adapter is notified and the directory is not scanned again.
		wnd.reloadFiles(false);
	}
	/**
	 * @param showToast whether to reload the list of files first
	 */
	private void reloadFiles(boolean showToast) {
		if (showToast) {
			final File[] f = ExportedFiles.list(this);
			// A null listing and an empty one both leave files null, so later code checks for null
			// rather than for an empty list.
			if (f == null || f.length == 0) {
				files = null;
			} else {
				files = new ArrayList<>(Arrays.asList(f));
			}
		}
		((ExportedFilesAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_exported_data_wnd);
		setupToolbar(R.id.toolbar_top);
		listView = (ListView) findView(R.id.list);
		listView.setOnItemClickListener(this);
		String path;
		final File baseDir = PrefWnd.getExportDir(this);
		// Without an export directory, the path shown falls back to "/".
		if (baseDir == null) {
			path = "/";
		} else {
			path = baseDir.getAbsolutePath();
		}

		final TextView empty_view = (TextView) findView(R.id.empty);
		empty_view.setText(getString(R.string.nio_no_exported_data, path));
		listView.setEmptyView(empty_view);
		// The adapter must be set before the reloadFiles call below, which casts listView's
		// adapter and notifies it.
		listView.setAdapter(new ExportedFilesAdapter(this));

		registerForContextMenu(listView);

		final TextView export_path = (TextView) findView(R.id.path);
		export_path.setText(path);

		reloadFiles(true);
		initAd("/Ad/ManageExportedData");
		RuntimePermissionsWnd.request(this, 10); // request permission
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.manage_exported_data_wnd, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ok = true;
		switch (item.getItemId()) {
		case R.id.menu_refresh:
			reloadFiles(true);
			break;
		case R.id.menu_import_log:
			startActivity(new Intent(this, ImportLogWnd.class));
			break;
		default:
			ok = super.onOptionsItemSelected(item);
			break;
		}
		return ok;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A plain tap opens the context menu, so taps and long presses lead to the same actions.
		parent.showContextMenuForChild(view);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		getMenuInflater().inflate(R.menu.exported_data, menu);
	}

	public static ArrayList getFiles(ManageExportedDataWnd wnd) {
		return wnd.files;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The row id is used as the index into files. Each action checks it against the current
		// size and checks that the file still exists, since the list may be stale.
		final int idx = (int) ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).id;
		switch (item.getItemId()) {
		case R.id.menu_import:
			if (files != null && idx < files.size()) {
				final File f = files.get(idx);
				if (f.exists()) {
					ImportWnd.start(this, f.getAbsolutePath());
				}
			}
			break;
		case R.id.menu_rename:
			// Actions that show a dialog or start sharing also require IsWndInvalid to return
			// false.
			if (files != null && idx < files.size() && !IsWndInvalid()) {
				final File f = files.get(idx);
				if (f.exists()) {
					final View dlgView = LayoutInflater.from(this).inflate(R.layout.edit_text_dlg, null, false);
					final EditText edit = (EditText) ViewUtil.find(dlgView, R.id.edit);
					// The field is prefilled with ExportedFiles.getDisplayName rather than the raw
					// file name, and the listener receives both the file and its index.
					edit.setText(ExportedFiles.getDisplayName(f));
					new AlertDialog.Builder(this)
						.setTitle(R.string.menu_rename)
						.setView(dlgView)
						.setPositiveButton(android.R.string.ok, new RenameFileClickListener(this, edit, f, idx))
						.setNegativeButton(android.R.string.cancel, null)
						.show();
				}
			}
			break;
		case R.id.menu_del:
			if (files != null && idx < files.size() && !IsWndInvalid()) {
				final File f = files.get(idx);
				if (f.exists()) {
					new AlertDialog.Builder(this).setTitle(f.getName())
						.setMessage(R.string.nio_del_confirm)
						.setPositiveButton(android.R.string.ok, new DeleteFileClickListener(this, f))
						.setNegativeButton(android.R.string.cancel, null)
						.show();
				}
			}
			break;
		case R.id.menu_share:
			if (files != null && idx < files.size() && !IsWndInvalid()) {
				final File f = files.get(idx);
				if (f.exists()) {
					final Intent intent = new Intent(Intent.ACTION_SEND);
					final String authority = blFileProvider.getAuthority(this);
					// The file is shared as a content Uri from blFileProvider with permissions
					// granted on the intent and a generic binary type. If no app can take it, an
					// error dialog is shown.
					final Uri uri = blFileProvider.getUriForFile(this, authority, f);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					intent.setType("application/octet-stream");
					blFileProvider.grantUriPermissions(this, intent, uri);
					try {
						startActivity(intent);
					} catch (Exception ex) {
						MsgDlg.show(this, getString(R.string.bl_error),
								getString(R.string.bl_no_app_found));
					}
				}
			}
			break;
		}
		// Returns true for every item, including ids not matched above.
		return true;
	}

	@Override
	protected final void handleActivityResult(int requestCode,
			int resultCode, Intent data) {
		switch (requestCode) {
		default:
			super.handleActivityResult(requestCode, resultCode, data);
			break;
		case 10:
			// Only permission results under code 10 are handled here; anything other than
			// RESULT_OK closes the screen.
			if (RuntimePermissionsWnd.isPermissionResult(data)) {
				if (resultCode != RESULT_OK) {
					finish();
				}
			}
			break;
		}
	}

	@Override
	public final String getTrackPath() {
		return "/ManageExportedData";
	}
}
