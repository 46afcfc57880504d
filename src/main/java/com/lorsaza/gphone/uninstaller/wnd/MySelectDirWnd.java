/*
 * Lets the user browse the device's directories and pick a writable one, with the result returned
 * through startActivityForResult. setupContent builds a bookmark map of storage roots, reads the
 * starting directory from the intent and calls listDir. listDir refills the adapter, the path
 * label and the directory observer, then refreshes the options menu. The menu is built from the
 * bookmark map. Picking a bookmark first stores the current path under its root and then jumps, so
 * each root keeps its last visited directory. The observer is stopped in onPause and restarted in
 * onResumeFragments.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import androidx.appcompat.app.ActionBar;

import java.util.LinkedHashMap;

import unnamed.AdManager;
import unnamed.ClickHandler;
import unnamed.DirectoryObserver;
import unnamed.CreateFolderDialog;
import unnamed.RotationUtils;
import unnamed.ItemClickDispatcher;
import unnamed.PackedSizeUtils;
import unnamed.StorageUtils;
import unnamed.StringUtils3;
import unnamed.ThemeUtils;

public final class MySelectDirWnd extends blBaseGgFrgWnd {
	public static final int DEFAULT_SELECTED_INDEX = 0;
	/**
	 * The directory shown in the list; null until a listing succeeds, or when the requested start
	 * directory was unusable.
	 */
	public File currentDir;
	public Button okButton, cancelButton;
	public ImageButton newDirButton;
	public TextView pathView;
	public ListView listView;
	public ArrayAdapter listAdapter;
	public DirectoryObserver dirObserver;
	public File[] subDirs;
	public ArrayList dirNames;
	/**
	 * Maps a storage root path, which is also the menu title, to the directory last opened under
	 * that root.
	 */
	public final LinkedHashMap<String, String> bookmarks = new LinkedHashMap<>();
	/**
	 * Menu items created for the bookmarks, in key order; stays null when there are fewer than two
	 * bookmarks.
	 */
	public ArrayList bookmarkMenuItems;
	public String newDirName;

	/**
	 * Null yields false; otherwise the path must be a directory that allows both reading and
	 * writing.
	 */
	public static boolean isWritableDir(File dir) {
		return null != dir ? dir.isDirectory()
				&& dir.canRead() && dir.canWrite() : false;
	}

	@Override
	public final AdManager CreateAdManager() {
		return null;
	}

	/**
	 * Returns false without starting anything when storage permissions are missing or initDir is
	 * null. Otherwise the caller's onActivityResult receives the outcome under requestCode.
	 * newDirName may be null.
	 */
	public static boolean startSelectDir(Activity activity,
			int requestCode,  String initDir, String newDirName) {
		if (!RuntimePermissionsWnd.hasStoragePermissions(activity)
				|| null == initDir) {
			return false;
		}
		final Intent intent = new Intent(activity, MySelectDirWnd.class);
		intent.putExtra("init_dir", initDir);
		intent.putExtra("new_dir_name", newDirName);
		activity.startActivityForResult(intent, requestCode);
		return true;
	}

	@Override
	public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
		// Results for request code 10 are consumed here and never reach the base class. The window
		// closes only when the result carries the storage flag and was not RESULT_OK.
		if (requestCode == 10) {
			if (RuntimePermissionsWnd.hasStorageFlag(data)) {
				if (resultCode != RESULT_OK) {
					finish();
				}
			}
			return;
		}
		super.onActivityResultFragments(requestCode, resultCode, data);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		if (ThemeUtils.resolveBoolean(2130968586, this, true)) {
			SetStatusBarBackgroundColor();
		} else {
			RotationUtils.applyRotationSetting(this);
		}
		// setupContent calls super.onCreate itself, so the window theme is applied before it, and
		// the permission request follows only once the views exist.
		setupContent(savedInstanceState);
		RuntimePermissionsWnd.requestStoragePermissions(this);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(2131623960, menu);
		MenuItem mi = menu.findItem(2131297642);
		if (null != mi) {
			boolean lightDark;
			final ActionBar ab = getSupportActionBar();
			Context context;
			// The icon follows the action bar's themed context when there is one. Otherwise an
			// integer theme attribute is read: a zero or unreadable value falls back to the
			// activity's own boolean attribute, and a nonzero value is treated as a colour whose
			// lightness picks the icon.
			if (null != ab
					&& null != (context = ab.getThemedContext())) {
				lightDark = ThemeUtils.resolveBoolean(2130969380, context, true);
			} else {
				int themeId;
				try {
					themeId = ThemeUtils.resolveInt(this, 2130969264, 0);
				} catch (Exception e) {
					themeId = 0;
				}
				if (0 == themeId) {
					lightDark = ThemeUtils.resolveBoolean(2130969380, this, true);
				} else {
					lightDark = !PackedSizeUtils.isLightColor(themeId);
				}
			}
			mi.setIcon(lightDark ? 2131230908
					: 2131230909);
		}
		final LinkedHashMap<String, String> bks = bookmarks;
		// With a single root there is nothing to switch between, so bookmark items are added only
		// for two or more. Each key gets one item in group 0, titled with the key, with ids
		// counting up from 100 and order 999.
		if (bks.size() >= 2) {
			bookmarkMenuItems = new ArrayList(bks.size());
			final Set<String> keys = bks.keySet();
			int groupId = 0;
			int itemId = 100;
			final Iterator<String> iter = keys.iterator();
			while (iter.hasNext()) {
				final String key = iter.next();
				final MenuItem bookmarkItem = menu.add(groupId, itemId++,
						999, key);
				bookmarkItem.setCheckable(true);
				bookmarkMenuItems.add(bookmarkItem);
			}
		}
		return true;
	}

	@Override
	public final void onDestroy() {
		dirObserver = null;
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		// Shows the new-folder dialog, passing the current newDirName as argument "n". A tap while that
		// dialog is already showing, or on an invalid window, is swallowed.
		if (id == 2131297642) {
			final String prevName = newDirName;
			final FragmentManager fm = getSupportFragmentManager();
			if (null != fm.findFragmentByTag(CreateFolderDialog.TAG)
					|| blBaseGgFrgWnd.IsWndInvalid(this)) {
				return true;
			}
			final CreateFolderDialog dlg = new CreateFolderDialog();
			final Bundle args = new Bundle();
			args.putString("n", prevName);
			dlg.setArguments(args);
			dlg.show(fm, CreateFolderDialog.TAG);
			return true;
		}
		final ArrayList localBookmarkItems = bookmarkMenuItems;
		String key;
		if (null != localBookmarkItems) {
			final Iterator iter = localBookmarkItems.iterator();
			while (iter.hasNext()) {
				final MenuItem bookmarkItem = (MenuItem) iter.next();
				if (id == bookmarkItem.getItemId()) {
					final LinkedHashMap<String, String> bks = bookmarks;
					// Before jumping, the current path is stored under the root that contains it.
					// For example, after visiting /storage/X/a, picking another root and then
					// coming back reopens /storage/X/a.
					if (null != currentDir) {
						if (null != (key = findBookmarkRoot())) {
							final String path = currentDir.getAbsolutePath();
							bks.put(key, path);
						}
					}
					// The clicked item's title is the bookmark key, and its stored path is listed.
					// If the key has no value, the item falls through to the base class.
					key = bks.get(
							bookmarkItem.getTitle().toString());
					if (key != null) {
						listDir(new File(key));
						return true;
					}
				}
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (null != dirObserver)
			dirObserver.stopWatching();
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		final MenuItem mi = menu.findItem(2131297642);
		if (null != mi) {
			// New folders can be offered only in a readable, writable current directory.
			mi.setVisible(isWritableDir(currentDir));
		}
		if (null != bookmarkMenuItems) {
			Object curBookmarkKey = findBookmarkRoot();
			String itemTitle;
			// When the current path lies under no bookmark root, the check marks are left as they
			// were. Otherwise only the item whose title equals that root is checked.
			if (null != curBookmarkKey) {
				final Iterator iter = bookmarkMenuItems.iterator();
				while (iter.hasNext()) {
					final MenuItem bookmarkItem = (MenuItem) iter.next();
					itemTitle = bookmarkItem.getTitle().toString();
					bookmarkItem
							.setChecked(itemTitle.equals(curBookmarkKey));
				}
			}
		}
		return true;
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		if (null != dirObserver)
			dirObserver.startWatching();
	}

	public final void setupContent(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(IsMaterialDesign3Theme() ? 2131493355 : 2131493363);

		ShowTransparentNavigationBar(requireView(2131297957),
				requireView(2131297959));

		final String obbDirPrefix = StorageUtils.obbDirPrefix;
		File sdcardRoot = null;
		try {
			sdcardRoot = Environment.getExternalStorageDirectory();
		} catch (Throwable thr) {
		}
		String sdcard0 = null;
		if (null != sdcardRoot) {
			sdcard0 = sdcardRoot.getAbsolutePath();
			final LinkedHashMap<String, String> bks = bookmarks;
			bks.put(sdcard0, sdcard0);
		}
		final String sdcard1 = StorageUtils.getSecondaryStoragePath(true);
		if (null != sdcard1) {
			// The second storage root is added only when it differs from the primary one. Its
			// value is the first external-files root that starts with that path; for example, key
			// /storage/X and root /storage/X/a make the first jump land in /storage/X/a. With no
			// match, the key itself is used.
			if (!sdcard1.equals(sdcard0)) {
				final ArrayList roots = StorageUtils
						.getExternalFilesRoots(this);
				Iterator iter;
				File extFilesRoot;
				String sdcard1Absolute = null;
				for (iter = roots.iterator(); iter.hasNext();) {
					extFilesRoot = (File) iter.next();
					if (!extFilesRoot.getAbsolutePath()
							.startsWith(sdcard1)) {
						continue;
					}
					sdcard1Absolute = extFilesRoot.getAbsolutePath();
					break;
				}
				if (null == sdcard1Absolute) {
					sdcard1Absolute = sdcard1;
				}
				
				final LinkedHashMap<String, String> bks = bookmarks;
				bks.put(sdcard1, sdcard1Absolute);
			}
		}

		SetSupportActionBar(2131297958);
		final ActionBar ab = getSupportActionBar();
		if (null != ab) {
			ab.setDisplayHomeAsUpEnabled(true);
		}

		final String initDirPathname = getIntent()
				.getStringExtra("init_dir");
		if (null != initDirPathname) {
			currentDir = new File(initDirPathname);
			// An init_dir that is missing, not a directory or not writable is dropped, so the
			// start falls back to the choice below.
			if (!currentDir.isDirectory() || !currentDir.canWrite()) {
				currentDir = null;
			}
		}

		newDirName = getIntent().getStringExtra("new_dir_name");
		okButton = (Button) getView(2131296448);
		cancelButton = (Button) getView(2131296447);
		newDirButton = (ImageButton) requireView(2131296449);
		// The new-folder button picks between two drawables by the same boolean theme attribute
		// used for the menu icon.
		newDirButton.setImageResource(ThemeUtils.resolveBoolean(2130969380, this, true) ? 2131230920
				: 2131230921);
		pathView = (TextView) getView(2131297977);
		listView = (ListView) getView(2131296722);
		requireView(2131296808).setVisibility(View.VISIBLE);

		okButton.setVisibility(View.VISIBLE);
		okButton.setText(android.R.string.ok);
		okButton.setOnClickListener(new ClickHandler(this,
				(byte) 0));
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(android.R.string.cancel);
		cancelButton.setOnClickListener(new ClickHandler(this,
				(byte) 1));
		listView.setOnItemClickListener(new ItemClickDispatcher(this,
				(byte) 4));
		newDirButton.setOnClickListener(new ClickHandler(this,
				(byte) 2));

		// dirNames backs the adapter directly, so listDir changes this list in place and notifies
		// the adapter instead of replacing it.
		dirNames = new ArrayList();
		listAdapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, dirNames);
		listView.setAdapter(listAdapter);

		File startDir = currentDir;
		if (null == startDir) {
			final String prefix = StorageUtils.obbDirPrefix;
			File sdcard = null;
			try {
				sdcard = Environment.getExternalStorageDirectory();
			} catch (Throwable thr) {
			}
			// Without a usable init_dir, the primary external storage is used if it is a writable
			// directory; otherwise the filesystem root is used.
			startDir = !isWritableDir(sdcard) ? new File("/") : sdcard;
		}
		listDir(startDir);
	}

	/**
	 * A null or non-directory argument, or a listing that throws or returns null, leaves the list,
	 * the path and the observer untouched. In that case only the OK button and the menu are
	 * refreshed from the existing currentDir.
	 */
	public final void listDir(File parent) {
		if (null != parent
				&& !parent.isDirectory()) {
			// Skip file.
			parent = null;
		}
		if (null != parent) {
			File[] allFiles = null;
			try {
				allFiles = parent.listFiles();
			} catch (Throwable thr) {
				allFiles = null;
			}
			if (null != allFiles) {
				final int fileLen = allFiles.length;
				int dirCount = 0;
				// The first pass counts directories so subDirs can be sized exactly. The second
				// pass stops as soon as that many have been collected.
				for (int i = 0; i < fileLen; ++i) {
					if (allFiles[i].isDirectory()) {
						++dirCount;
					}
				}

				subDirs = new File[dirCount];
				dirNames.clear();
				File dir;
				for (int i = 0, dirAdded = 0; dirAdded < dirCount; ++i) {
					dir = allFiles[i];
					if (dir.isDirectory()) {
						subDirs[dirAdded] = dir;
						++dirAdded;
						String dirName = dir.getName();
						// Labels show access: a readable but unwritable directory gets " (-W)" and
						// an unreadable one gets " (-R)". For example, a read-only "Music" shows
						// as "Music (-W)".
						if (!dir.canRead() || !dir.canWrite()) {
							if (dir.canRead() && !dir.canWrite()) {
								dirName = StringUtils3.concat(dirName, " (-W)");
							} else if (!dir.canRead()) {
								dirName = StringUtils3.concat(dirName, " (-R)");
							}
						}
						dirNames.add(dirName);
					}
				}

				Arrays.sort(subDirs);
				Collections.sort(dirNames);

				currentDir = parent;
				pathView.setText(parent.getAbsolutePath());
				listAdapter.notifyDataSetChanged();

				// The old observer is stopped before it is replaced, so only the displayed
				// directory is watched.
				if (null != dirObserver)
					dirObserver.stopWatching();
				dirObserver = new DirectoryObserver(this,
						parent.getAbsolutePath());
				dirObserver.startWatching();
				parent.getAbsolutePath();
			} else {
				parent.getAbsolutePath();
			}
		}
		if (null != currentDir) {
			// OK is enabled only when the shown directory is writable. Invalidating the menu
			// reruns onPrepareOptionsMenu, so the new-folder item and the bookmark checks follow
			// the new directory.
			okButton.setEnabled(isWritableDir(currentDir));
			// Update menu states.
			supportInvalidateOptionsMenu();
		}
	}

	/**
	 * Returns the first bookmark key, in the map's key order, that is a string prefix of the
	 * current absolute path. Returns null when currentDir is null or no key matches.
	 */
	public final String findBookmarkRoot() {
		String rt = null;
		if (null != currentDir) {
			final String path = currentDir.getAbsolutePath();
			final LinkedHashMap<String, String> bks = bookmarks;
			final Set<String> roots = bks.keySet();
			Iterator iter = roots.iterator();
			String bookmarkRoot;
			while (iter.hasNext()) {
				bookmarkRoot = (String) iter.next();
				if (path.startsWith(bookmarkRoot)) {
					rt = bookmarkRoot;
					break;
				}
			}
		}
		return rt;
	}
}
