/*
 * Shows the usage log of all apps as three swipeable pages, switched by a tab strip or an
 * action-bar drop-down list depending on the show_pager_title resource. The chosen page is stored
 * under "pcl_vt" on every pause and restored in onCreate, with any value outside 0 to 2 mapped to
 * page 1 both ways. selectTab keeps the drop-down and the pager in step. handleStep first asks the
 * base class and only passes on to the current page's fragment when the base returns 1.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.AppPrefs;
import unnamed.DeferredDialogFragment;
import unnamed.BaseWnd2;
import unnamed.FragmentToggleCallback;
import unnamed.LazyFragmentBase;
import unnamed.TabPagerAdapter2;
import unnamed.MenuFragmentBase;
import unnamed.PrefStore;
import unnamed.PrefsEditor;
import unnamed.TabPageListener;
import unnamed.ThemeUtils;
import unnamed.ExtraSpace;
import unnamed.InsetsHolder;
import unnamed.ActionBarOwner;

/** Shows the usage log of all apps in three tabs. */
public final class CheckyLogWnd extends BaseWnd2 implements ActionBarOwner, unnamed.CheckyLogHost {
	public static final int DEFAULT_TAB_INDEX = 0;

	public TabPagerAdapter2 pagerAdapter;
	public MyViewPager pager;
	public boolean showPagerTitle;

	@Override
	public void createDrawerMenu(MenuInflater inflater, MenuBuilder menu) {
		inflater.inflate(R.menu.sliding_menu, menu);
		// Marks this screen's entry as checked in the drawer menu.
		menu.findItem(R.id.menu_checky_history)
				.setChecked(true);
	}

	@Override
	public String getScreenName() {
		return "/CheckyLog";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usage_log_wnd);
		// Only when the transparent navigation bar is applied are the ad container and the pager
		// registered for extra insets.
		if (applyTransparentNavBar(ThemeUtils.resolveBoolAttr(R.attr.MyIsMaterialTheme, this, true),
				requireView(R.id.toolbar_container), null)) {
			ExtraSpace adHolder = new ExtraSpace(requireView(R.id.ad_container), 3, false);
			m_oAddExtraSpaces.add(new InsetsHolder(adHolder, new ExtraSpace(requireView(R.id.pager), 3, true)));
		}

		SetSupportActionBar(R.id.toolbar_top);
		showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);
		final ActionBar supportActionBar = getSupportActionBar();
		if (null != supportActionBar) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
			supportActionBar.setNavigationMode(!showPagerTitle ? ActionBar.NAVIGATION_MODE_LIST : ActionBar.NAVIGATION_MODE_STANDARD);
		}
		final ActionBar supportActionBar2 = getSupportActionBar();
		pager = (MyViewPager) findViewById(R.id.pager);
		// A limit of 3 keeps all three pages alive while one is shown.
		pager.setOffscreenPageLimit(3);
		pagerAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(),
				getResources().getStringArray(R.array.checky_log_view_opts), 2);
		pager.setAdapter(pagerAdapter);

		MyPagerSlidingTabStrip pagerTitleStrip = (MyPagerSlidingTabStrip) findViewById(R.id.pager_title);
		if (!showPagerTitle) {
			pagerTitleStrip.setVisibility(View.GONE);
		}
		pagerTitleStrip.setViewPager(pager);
		pagerTitleStrip.setOnPageChangeListener(new TabPageListener(this));

		if (null != supportActionBar2) {
			ArrayAdapter<String> adapter = new ArrayAdapter<>(supportActionBar2.getThemedContext(),
					R.layout.gab_action_spinner_item, pagerAdapter.titles);
			adapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
			supportActionBar2.setListNavigationCallbacks(adapter, this);// select correct position later
		}
		// Any stored value other than 0 or 2, including the default, opens page 1; for example a
		// stored 5 opens page 1.
		int tab = AppPrefs.getPrefs().getInt("pcl_vt", 1);
		switch (tab) {// select correct position
			case 0:
				tab = 0;
				break;
			case 2:
				tab = 2;
				break;
			default:
				tab = 1;
				break;
		}
		pager.setCurrentItem(tab);
	}

	@Override
	public void onPageSelected(int tab) {
		selectTab(tab);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.checky_log_wnd, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.menu_export) {
			ExportToCsvWnd.startWithMode(this, 8);
			return true;
		} else if (itemId == R.id.menu_help) {
			AboutWnd.show(this, 14, -1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		int tab;
		// Uses the same clamp as onCreate, so only 0, 1 or 2 is ever written.
		switch (pager.getCurrentItem()) {
			case 0:
				tab = 0;
				break;
			case 2:
				tab = 2;
				break;
			default:
				tab = 1;
				break;
		}
		PrefStore prefs = AppPrefs.getPrefs();
		PrefsEditor editor = new PrefsEditor(prefs);
		editor.putInt(tab, "pcl_vt");
		editor.apply();
		MyBackupAgent.notifyDataChanged(this);// backup it
		super.onPause();
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		// Runs only when the reported count is 1, so later resumes do not show the ad again.
		if (1 == GetResumeFragmentsCalledCount()) {
			showAd("/Ad/CheckyLog");
		}
	}

	public void selectTab(int tab) {
		final ActionBar supportActionBar = getSupportActionBar();
		// The drop-down is updated only when it is the visible navigation; exceptions from it are
		// ignored so the pager still moves.
		if (!showPagerTitle && null != supportActionBar) {
			try {
				supportActionBar.setSelectedNavigationItem(tab);
			} catch (Exception ignored) {
			}
		}
		// The pager moves only when the page differs, so a page-change callback does not re-select
		// the same page.
		if (tab != pager.getCurrentItem()) {
			pager.setCurrentItem(tab);
		}
	}

	@Override
	public boolean matchesFragment(Fragment frg) {
		return pagerAdapter.containsFragment(frg);
	}

	@Override
	public int handleStep(DeferredDialogFragment
											   frgManager, int defRes, boolean fullRow) {
		int result = super.handleStep(frgManager, defRes, fullRow);
		// Any result other than 1 from the base class is returned unchanged.
		if (1 != result) {// tip shown
			return result;
		}
		// The fragment receives the value one lower, for example 5 becomes 4; when no fragment of
		// either type is current, the result is 1.
		defRes--;
		Fragment frg = pagerAdapter.currentFragment;
		if (frg instanceof MenuFragmentBase) {
			return ((MenuFragmentBase) frg)
					.handleStep(frgManager, defRes, fullRow);
		} else if (frg instanceof LazyFragmentBase) {
			return ((LazyFragmentBase) frg)
					.handleStep(frgManager, defRes, fullRow);
		} else {
			return 1;
		}
	}

	@Override
	public void setActive(boolean active) {
	}
}
