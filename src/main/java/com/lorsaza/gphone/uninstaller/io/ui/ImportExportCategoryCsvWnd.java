/*
 * Hosts either category CSV import (mode 2) or category CSV export (any other mode, default 1).
 * onCreate reads the mode from the intent, sets the title and shows the matching fragment inside
 * R.id.page. On Android Q or later the fragment is shown at once. Earlier versions show it at once
 * only when checkStoragePermissions returns true; otherwise an activity result with request code
 * 10 either shows it or finishes the window. An interstitial ad display is posted once, on the
 * first fragment resume.
 */
package com.lorsaza.gphone.uninstaller.io.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import unnamed.AdManager;
import unnamed.AppUsageSettings;
import unnamed.DeviceFeatures2;
import unnamed.ExportProgressFragment;
import androidx.fragment.app.FragmentTransaction;
import unnamed.HostActivity;
import unnamed.ImportCategoryWnd;
import unnamed.InterstitialAdController;
import unnamed.TransactionCommitter;

/**
 * Hosts the page that imports or exports categories as CSV.
 */
public final class ImportExportCategoryCsvWnd extends HostActivity implements unnamed.InterstitialListener {
  /**
   * Intent extra key for the mode. Its value is the class name plus ".t", and value 2 selects
   * import.
   */
  public static final String EXTRA_MODE = ImportExportCategoryCsvWnd.class.getName() + ".t";

  /**
   * Only 1 and 2 give matching results everywhere. getScreenPath treats 1 as export and all else
   * as import, while the title and showFragment treat 2 as import and all else as export.
   */
  public int mode = 1;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    // Keeps the default of 1 (export) when the intent has no EXTRA_MODE.
    mode = getIntent().getIntExtra(EXTRA_MODE, mode);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wnd_import_export_category_csv);
    ShowTransparentNavigationBar(requireView(R.id.page_deco), requireView(R.id.page));
    SetSupportActionBar(R.id.toolbar);
    if (mode == 2) {
      setTitle(R.string.import_category);
    } else {
      setTitle(R.string.export_category);
    }
    AdInterstitialManager.GetInstance().loadAd(this);
    // If neither condition holds, no fragment is added here. It appears only after
    // onActivityResultFragments gets request code 10 with RESULT_OK.
    if (DeviceFeatures2.isQOrLater() || RuntimePermissionsWnd.requestStoragePermissions(this)) {
      showFragment();
    }
  }

  @Override
  public final void onDestroy() {
    // Stops ad callbacks to this window once it is destroyed.
    InterstitialAdController.removeListener(this);
    super.onDestroy();
  }

  @Override
  public final AdManager CreateAdManager() {
    return null;
  }

  public final void onAdStateChanged(final boolean ready) {}

  @Override
  public final void onResumeFragments() {
    super.onResumeFragments();
    // Counting calls limits the ad display to the first resume, so later resumes of the window
    // post nothing more.
    if (GetResumeFragmentsCalledCount() == 1) {
      AdInterstitialManager.Companion.postAdDisplay(this);
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(final Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.export_dir, menu);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {
    // While the window is not visible, menu taps are consumed and ignored.
    if (!IsVisible()) {
      return true;
    }
    final int id = item.getItemId();
    if (id == R.id.menu_output_dir) {
      AppUsageSettings.ensureExportDir(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public final String getScreenPath() {
    if (mode == 1) {
      return "/ExportCategoryCsv";
    }
    return "/ImportCategoryCsv";
  }

  /**
   * Adds the import or export fragment at most once. Checking for a fragment with the same tag
   * keeps repeated calls, from onCreate and from an activity result, from stacking duplicates.
   */
  public final void showFragment() {
    if (mode == 2) {
      final FragmentManager supportFragmentManager = getSupportFragmentManager();
      final String tag = ImportCategoryWnd.TAG;
      // already shown
      if (supportFragmentManager.findFragmentByTag(tag) instanceof ImportCategoryWnd) {
        return;
      }
      final ImportCategoryWnd fragment = new ImportCategoryWnd();
      final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      transaction.add(R.id.page, fragment, tag);
      TransactionCommitter.commit(this, transaction);
      return;
    }
    final FragmentManager supportFragmentManager = getSupportFragmentManager();
    final String tag = ExportProgressFragment.TAG;
    // already shown
    if (supportFragmentManager.findFragmentByTag(tag) instanceof ExportProgressFragment) {
      return;
    }
    final ExportProgressFragment fragment = new ExportProgressFragment();
    final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.add(R.id.page, fragment, tag);
    TransactionCommitter.commit(this, transaction);
  }

  @Override
  public final void onActivityResultFragments(final int requestCode, final int resultCode, final Intent data) {
    // For request code 10, any result other than RESULT_OK closes the window because no page can
    // be shown. Other request codes go to the base class.
    if (requestCode == 10) {
      if (resultCode != Activity.RESULT_OK) {
        finish();
      } else {
        showFragment();
      }
      return;
    }
    super.onActivityResultFragments(requestCode, resultCode, data);
  }
}
