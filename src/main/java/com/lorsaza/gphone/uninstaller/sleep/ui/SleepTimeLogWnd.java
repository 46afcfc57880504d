/*
 * Builds a screen whose onCreate inflates the layout and pads the scroll view and content for a
 * transparent navigation bar. It also shows an up arrow in the toolbar and adds a
 * UsageChartFragment2 under its tag, unless the fragment manager already has one. The title and
 * subtitle constants are copied from UsageViewModel once, when the class loads.
 */
package com.lorsaza.gphone.uninstaller.sleep.ui;

import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.ActionBar;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Arrays;

import unnamed.TimeRangeViewModel;
import unnamed.UsageChartFragment2;
import unnamed.HostActivity;
import unnamed.TransactionCommitter;
import unnamed.InsetsItem;
import unnamed.InsetsHolder;
import unnamed.ExtraSpace;

public final class SleepTimeLogWnd extends HostActivity {

	/**
	 * Long extras: the first and the last instant of the shown range. They are the keys of the
	 * range view model of the chart page, which gets the extras as its arguments.
	 */
	public static final String SCREEN_TITLE = TimeRangeViewModel.BEGIN_TIME_KEY;
	public static final String SCREEN_SUBTITLE = TimeRangeViewModel.END_TIME_KEY;
	
	public final String getScreenName() {
		return "/SleepTimeLog";
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(2131494411);
		
		InsetsHolder holder = null;
		// The extra spaces are built only when ShowTransparentNavigationBar returns true;
		// otherwise no inset handling is added.
		if (ShowTransparentNavigationBar(requireView(2131297957), null)) {
			final ExtraSpace first = new ExtraSpace(requireView(R.id.scrollView1), 3, false);
			final InsetsItem[] rest = { new ExtraSpace(requireView(R.id.linearLayout1), 3, true) };
			// the extra spaces are registered only once
			for (InsetsItem item : m_oAddExtraSpaces) {
				if (item instanceof InsetsHolder) {
					holder = (InsetsHolder) item;
					break;
				}
			}
			if (holder == null) {
				m_oAddExtraSpaces.add(new InsetsHolder(first, Arrays.copyOf(rest, 1)));
			}
		}
		
		SetSupportActionBar(R.id.toolbar);
		{
			final ActionBar la = getSupportActionBar();
			if (la != null) {
				la.setDisplayHomeAsUpEnabled(true);
			}
		}
		
		final FragmentManager fm = getSupportFragmentManager();
		final String tag = UsageChartFragment2.TAG;
		// When the fragment manager already holds a UsageChartFragment2 under this tag, as when a
		// recreated activity restores its fragments, onCreate returns here so a second copy is
		// never added.
		if (fm.findFragmentByTag(tag) instanceof UsageChartFragment2) {
			return;
		}
		
		final UsageChartFragment2 fragment = new UsageChartFragment2();
		fragment.setArguments(getIntent().getExtras());
		final FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.linearLayout1, fragment, tag);
		TransactionCommitter.commit(this, transaction);
	}
	
	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// Tracking runs only when the count is 1, so "/Ad/SleepTimeLog" is sent on the first
		// resume and not on later ones.
		if (GetResumeFragmentsCalledCount() == 1) {
			this.showAd("/Ad/SleepTimeLog");
		}
	}
	
}
