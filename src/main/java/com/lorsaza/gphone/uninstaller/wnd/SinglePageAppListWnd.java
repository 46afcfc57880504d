/*
 * An activity that shows one app list inside a pager whose adapter has a single page. start()
 * packs a mode, an item id and a sort mode into intent extras, and onCreate reads them back with
 * defaults. onCreate then sets the toolbar title and hands those values to an AppListPagerAdapter,
 * which builds the AppListFragment from them. The fragment reports back through the callbacks:
 * updateTitle rewrites the action bar text with an app count, and onRefresh opens AppListWnd. The
 * ad manager is initialized in onCreate when needed, and an ad is loaded on the first fragment
 * resume.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.AdManager;
import unnamed.AppItemsFragment;
import unnamed.AppListFragment;
import unnamed.AppListTitle;
import unnamed.AppPagerFragment;
import unnamed.BaseWnd;
import unnamed.LocaleUtil;
import unnamed.TitledPagerAdapter;

public final class SinglePageAppListWnd extends BaseWnd implements AppPagerFragment.Callback,
		AppItemsFragment.Callback {
	private static final String className = SinglePageAppListWnd.class.getName();
	/**
	 * The extra keys are prefixed with the class name, and start() and onCreate must use the same
	 * keys for the values to arrive.
	 */
	private static final String EXTRA_MODE = className + ".s";
	private static final String EXTRA_ID = className + ".t";
	private static final String EXTRA_SORT = className + ".d";

	private int mode;
	private long itemId;
	private int sortMode;
	private AppListPagerAdapter pagerAdapter;

	public static void start(final Context context, final int mode, final long id, final int sortMode) {
		final Intent intent = new Intent(context, SinglePageAppListWnd.class);
		intent.putExtra(EXTRA_MODE, mode);
		intent.putExtra(EXTRA_ID, id);
		intent.putExtra(EXTRA_SORT, sortMode);
        context.startActivity(intent);
    }

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_camouflage);

		ShowTransparentNavigationBar(getView(R.id.root), null);

		SetSupportActionBar(R.id.toolbar);

		// Missing extras fall back to mode 4, id 0 and sort mode 1.
		mode = getIntent().getIntExtra(EXTRA_MODE, 4);
		itemId = getIntent().getLongExtra(EXTRA_ID, 0L);
		sortMode = getIntent().getIntExtra(EXTRA_SORT, 1);

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.驌(true);
			// Modes 5 and 11 get their own title strings, and every other mode, including the
			// default 4, uses the remaining resource id.
			actionBar.鼳(mode == 5 ? R.string.app_list_jobs
					: mode == 11 ? R.string.app_list_archive_store : 2131755605);
		}

		final MyViewPager pager = (MyViewPager) findViewById(R.id.pager);
		pager.setOffscreenPageLimit(1);
		pager.enableSwitch = false;
		pagerAdapter = new AppListPagerAdapter(this, getSupportFragmentManager(), mode,
				itemId, sortMode);

		pager.setAdapter(pagerAdapter);

		final AdManager mob = AdManager.getInstance();
		// Both flags are checked so that initialize is not called again while an earlier call is
		// still in progress.
		if (!mob.isInitialized() && !mob.initializing) {
			AdManager.getInstance().initialize(this);
		}
	}

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // only on the first resume
        if (GetResumeFragmentsCalledCount() == 1) {
        	loadAd("/Ad/SinglePageAppList");
        }
    }

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			AboutWnd.show(this, 0, -1);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean handleFragment(Fragment fragment) {
		// A fragment is handled only when the adapter reports it as its own.
		return pagerAdapter.containsFragment(fragment);
	}

	@Override
	public void onRefresh() {
		AppListWnd.Launcher.start(this);
	}

	@Override
	public void updateTitle(int currentItem) {
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The sort mode is passed minus one, so the default 1 becomes 0. With currentItem 12,
			// the title reads as the formatted text, then ", 12 ", then the apps string.
			final String text = AppListTitle.format(this,
					AppListTitle.getType(itemId, sortMode - 1), itemId);
			actionBar.驌(text
					+ ", "
					+ String.format(LocaleUtil.getLocale(), "%d %s", currentItem,
							getString(R.string.app_list_apps)));
		}
	}

	@Override
	public void onPageChanged(int currentItem) {
	}

	@Override
	public void onLoadingChanged(boolean bLoading) {
	}

	@Override
	public String getAdPath() {
		return "/SinglePageAppList";
	}

	static final class AppListPagerAdapter extends TitledPagerAdapter {
		private final int mode;
		private final long itemId;
		private final int sortMode;

		AppListPagerAdapter(Activity act, FragmentManager fm, int mode, long itemId, int sortMode) {
			// The single empty title gives the adapter exactly one page.
			super(act, fm, new String[] { "" });
			this.mode = mode;
			this.itemId = itemId;
			this.sortMode = sortMode;
		}

		@Override
		public Fragment getItem(int position) {
			// Position is ignored, and each call builds a new fragment from the stored mode, id
			// and sort mode.
			return AppListFragment.newInstance(mode, itemId, sortMode);
		}
	}
}
