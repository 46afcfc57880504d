/*
 * Shows an app's usage card: a bar chart of the last eight days plus today's duration, launch
 * count and a total. attachTo adds the fragment with a period and app as arguments. In onCreate,
 * TodayUsageViewModel.obtain reads those arguments, stores an empty UsageData in usageData and
 * then builds day-by-day durations and counts on a background task. The callback registered in
 * onCreate receives each UsageData and fills the chart and text views that onCreateView looked up.
 * onActivityCreated wires the click targets and shows or hides the high-usage parts from the view
 * model's flags.
 */
package com.lorsaza.gphone.uninstaller.AppOpts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.SimpleArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfAppWnd;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.App;
import unnamed.AppSettings;
import unnamed.BackgroundTasks;
import unnamed.BaseFragment;
import unnamed.BaseViewModel;
import unnamed.DurationFormat;
import unnamed.FragmentUtils;
import unnamed.InstallRecords;
import unnamed.IgnoreList;
import unnamed.TimeUtils;
import unnamed.UsageDb;
import unnamed.ViewUtils;
import unnamed.ept;
import unnamed.gpd;
import unnamed.h;

public final class TodayUsageCardFrg extends BaseFragment implements
	View.OnClickListener {
	private static final String CLASS_NAME = TodayUsageCardFrg.class.getName();
	/**
	 * attachTo stores the period and app under these keys, and obtain reads them back with the
	 * same keys.
	 */
	private static final String ARG_DURATION = CLASS_NAME + ".td";
	private static final String ARG_APP = CLASS_NAME + ".ao";

	private TextView usageTimeView;
	private TextView highUsageTimeView;
	private MiniUsageBarChartView usageTimeGraph;
	private TodayUsageViewModel viewModel;

	@NonNull
	private static final String TAG = TodayUsageCardFrg.class.getName();

	/**
	 * Looks the card up by TAG and creates it only when absent, so an existing card is returned as
	 * it is and the new dur and aoObj are ignored.
	 */
	public static TodayUsageCardFrg attachTo(FragmentActivity ctx, long dur,
											 PseudoAppObj aoObj) {
		final FragmentManager fm = ctx.getSupportFragmentManager();
		Fragment frg = fm.findFragmentByTag(TAG);
		if (null == frg) {
			final FragmentTransaction ft = fm.beginTransaction();
			frg = new TodayUsageCardFrg();
			final Bundle data = new Bundle();
			data.putLong(ARG_DURATION, dur);
			data.putParcelable(ARG_APP, aoObj);
			frg.setArguments(data);
			ft.add(R.id.cards_container, frg, TAG);
			FragmentUtils.commit(ctx, ft);
		}
		return (TodayUsageCardFrg) frg;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		final AppOpts2Wnd activity = (AppOpts2Wnd) getActivity();
		if (null == activity) {
			return;
		}
		final PseudoAppObj ao = viewModel.app;
		if (null == ao) {
			return;
		}
		final String pkgName = ao.packageName;
		// Each branch that opens another window falls through to set the changed flag; ids this
		// fragment does not handle return early.
		if (R.id.usage_time_graph == id) {
			UsageLogOfAppWnd.open(activity, pkgName, ao.usageTime);
		} else if (R.id.add_usage_ignore == id) {
			// Adding to the ignore list reloads the activity right away and returns, so this path
			// never sets the changed flag.
			IgnoreList.get(activity).add(pkgName);
			activity.reload();
			return;
		} else if (R.id.edit_high_usage_time == id) {
			if (viewModel.highUsageEnabled) {
				EditHUAWnd.open(activity, pkgName);
			} else {
				PrefWnd.show((Context) activity);
			}
		} else {
			return;
		}
		activity.changed = true;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.today_usage_card_frg,
			container, false);
		usageTimeGraph = ViewUtils.findView(root, R.id.usage_time_graph);
		usageTimeView = ViewUtils.findView(root, R.id.usage_time);
		highUsageTimeView = ViewUtils.findView(root, R.id.high_usage_time);
		return root;
	}

	@Override
	public void onCreate(@Nullable Bundle state) {
		super.onCreate(state);

		viewModel = TodayUsageViewModel.obtain(this, state);
		// Runs for each UsageData handed over, starting with the empty one obtain stores first; it
		// reads the views found in onCreateView.
		viewModel.usageData.ػ(this, new ept() {
			@Override
			public void ػ(Object o) {
				final UsageData data = (UsageData) o;
				if ((null == data) || (null == viewModel.app)) {
					return;
				}
				final Context ctx = getContext();
				final MiniUsageBarChartView chart = usageTimeGraph;
				chart.dates = data.dates;
				chart.durations = data.durations;
				chart.counts = data.counts;
				// The high-usage line is drawn only when the feature is on and the app is tracked,
				// which is the same condition onActivityCreated uses to show the high-usage text.
				chart.highUsageTime = viewModel.highUsageEnabled
					&& viewModel.tracked ? data.total : 0;
				// the duration axis covers at least 30 minutes
				chart.maxDuration = Math.max(chart.highUsageTime, 1800000L);
				// Example: with highUsageTime 0 and durations of 600,000 and 2,400,000 ms,
				// maxDuration starts at 1,800,000 and ends at 2,400,000.
				if (chart.durations != null) {
					for (Long duration : chart.durations) {
						if ((duration != null)
							&& (chart.maxDuration < duration)) {
							chart.maxDuration = duration;
						}
					}
				}
				// The count axis has a floor of 10, and a day with 14 launches raises it to 14.
				chart.maxCount = 10;
				if (chart.counts != null) {
					for (Integer count : chart.counts) {
						if ((count != null) && (chart.maxCount < count)) {
							chart.maxCount = count;
						}
					}
				}
				// Old series are cleared first so that a second delivery replaces the bars instead
				// of adding to them.
				chart.clearSeries();
				if (chart.dates != null) {
					final int size = chart.dates.size();
					if (chart.durations != null) {
						final MiniUsageBarChartView.DurationBars bars = chart.new DurationBars(
							chart.getContext(), size);
						chart.addSeries(bars);
						final long[] range = new long[2];
						// Midpoint example: a range of 600,000 to 2,400,000 gives 600,000 +
						// 900,000 = 1,500,000. Subtracting first keeps the sum from overflowing,
						// and when getRange returns false the midpoint is 0.
						chart.durationMidpoint = bars.getRange(range)
							? range[0] + (range[1] - range[0]) / 2 : 0;
					}
					if (chart.counts != null) {
						chart.addSeries(chart.new CountBars(chart.getContext(),
							size));
					}
				}
				chart.requestLayout();
				// Index 0 is today. The empty first UsageData has null lists, so the text shows a
				// zero duration and count until the background result arrives.
				usageTimeView.setText(String.format(Locale.US, "%s %s",
					TimeUtils.formatDuration(ctx, (data.durations != null)
							? data.durations.get(0).longValue() : 0, 1, 2),
					DurationFormat.formatCount((data.counts != null)
						? data.counts.get(0) : 0)));
				highUsageTimeView.setText(TimeUtils.formatDuration(ctx,
					data.total, 1, 2));
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final AppOpts2Wnd activity = (AppOpts2Wnd) getActivity();
		if (null == activity) {
			return;
		}

		final PseudoAppObj ao = viewModel.app;
		if (null == ao) {
			return;
		}
		findViewById(R.id.add_usage_ignore).setOnClickListener(this);
		final View v = findViewById(R.id.edit_high_usage_time);
		final PackageManager pm = App.get().getPackageManager();
		// The edit button gets a listener only when the app can take a high-usage alarm and
		// checkHighUsage passes; otherwise it is removed from the layout.
		if (ao.highUsageCapable && ao.checkHighUsage(pm)) {
			v.setOnClickListener(this);
		} else {
			v.setVisibility(View.GONE);
		}
		usageTimeGraph.setOnClickListener(this);
		final TextView tv = (TextView) findViewById(R.id.usage_time_desc);
		tv.setText(DurationFormat.describe(activity));
		final boolean showHighUsage = viewModel.highUsageEnabled
			&& viewModel.tracked;
		highUsageTimeView.setVisibility(showHighUsage ? View.VISIBLE
			: View.GONE);
		findViewById(R.id.high_usage_time_desc).setVisibility(
			showHighUsage ? View.VISIBLE : View.GONE);
	}

	/**
	 * The three lists are indexed by days before today, so index 0 is today and index 7 is seven
	 * days ago. All three are null in the empty value that obtain stores before loading.
	 */
	static final class UsageData {
		final ArrayList<Long> dates;
		final ArrayList<Long> durations;
		final ArrayList<Integer> counts;
		final long total;
		private final boolean firstUseUnknown;

		UsageData(@Nullable ArrayList<Long> dates,
				@Nullable ArrayList<Long> durations,
				@Nullable ArrayList<Integer> counts, long total,
				boolean firstUseUnknown) {
			this.total = total;
			this.firstUseUnknown = firstUseUnknown;
			this.dates = dates;
			this.durations = durations;
			this.counts = counts;
		}
	}

	/**
	 * Holds the app, the period and the flags read once from the fragment arguments, plus
	 * usageData, which the background load fills.
	 */
	public static final class TodayUsageViewModel extends BaseViewModel {
		@Nullable
		PseudoAppObj app;
		long period;
		private boolean highUsageEnabled;
		private boolean tracked;
		@NonNull
		h<UsageData> usageData = new h<>();

		@NonNull
		static TodayUsageViewModel obtain(@NonNull Fragment frg,
				@Nullable Bundle state) {
			final TodayUsageViewModel vm = gpd.ػ(frg).ػ(
				TodayUsageViewModel.class);
			// On recreation, the retained view model already holds the loaded state, so arguments
			// are not read again and no reload starts; a new view model after restore reads them.
			if (null != state && null != vm.app) {
				return vm;
			}
			final Bundle args = frg.getArguments();
			if (null == args) {
				return vm;
			}
			final App a0 = App.get();
			vm.period = args.getLong(ARG_DURATION, 0);
			vm.app = args.getParcelable(ARG_APP);
			vm.highUsageEnabled = PrefWnd.isHighUsageEnabled();
			vm.tracked = (null != vm.app)
				&& AppSettings.get(a0).isTracked(vm.app.packageName);
			// Without an app or with a period of 0, nothing is stored in usageData and no loading
			// starts.
			if ((null == vm.app) || (0 == vm.period)) {
				return vm;
			}
			vm.usageData.巕(new UsageData(null, null, null, 0, true));
			BackgroundTasks.execute(new BackgroundTasks.Task() {
				@Override
				public void run() {
					if ((null == vm.app) || (0 == vm.period)) {
						return;
					}
					final String pkgName = vm.app.packageName;
					final long installTime = InstallRecords.installTime(a0,
						pkgName);
					// An install time of -1 means there is no record, and the first-use time then
					// falls back to PrefWnd.defaultDuration().
					final boolean firstUseUnknown = (-1 == installTime);
					final long firstUseTime = firstUseUnknown ? PrefWnd
						.defaultDuration() : installTime;
					final long now = System.currentTimeMillis();
					final long sevenDaysAgo = TimeUtils.addDays(now, -7);

					final int historyDays = 7;
					// Eight slots, for today plus seven earlier days, are pre-filled with zero, so
					// days without rows stay at 0.
					final int displayDays = historyDays + 1;
					final ArrayList<Long> dates = new ArrayList<>(displayDays);
					final ArrayList<Long> durations = new ArrayList<>(
						displayDays);
					final ArrayList<Integer> counts = new ArrayList<>(
						displayDays);
					for (int i = 0; i < displayDays; ++i) {
						dates.add(TimeUtils.addDays(now, -i));
						durations.add(0L);
						counts.add(0);
					}
					final Cursor it = UsageDb.query(a0, pkgName, sevenDaysAgo,
						now);
					if (it != null) {
						// Maps the start of each slot's day to its index, so a row whose date
						// equals that start lands in the matching slot.
						final SimpleArrayMap<Long, Integer> dateLookup = new SimpleArrayMap<>(
							displayDays);
						for (int i = 0; i < displayDays; ++i) {
							dateLookup.put(TimeUtils.startOfDay(dates.get(i)),
								i);
						}
						final UsageDb.Row row = new UsageDb.Row();
						// The row is read before the cursor advances, so the loop expects the
						// cursor to already be on a row; continue still reaches moveToNext.
						do {
							UsageDb.readRow(it, row);
							final Integer pos = dateLookup.get(row.date);
							if ((null == pos) || (pos < 0) || (pos >= 8)) {
								continue;
							}
							// For today's slot the value comes from UsageDb.firstUseTime instead
							// of the row's duration, while earlier days keep row.duration.
							long duration = (0 == pos) ? UsageDb.firstUseTime(
								a0, pkgName) : row.duration;
							durations.set(pos, duration);
							counts.set(pos, row.count);
						} while (it.moveToNext());
						it.close();
					}
					// firstUseTime is passed as total, and the callback shows total as the
					// high-usage time and uses it for the chart's highUsageTime.
					vm.usageData.ػ(new UsageData(dates, durations,
						counts, firstUseTime, firstUseUnknown));
				}
			});
			return vm;
		}
	}
}
