/*
 * Builds a detail card for one UsageSummary: a date title, then a table with a header, a today
 * row, a 7-day row and a 30-day row, and optionally a ranked top-apps section. bindView runs
 * onDataReady again with loadedData, so every rebind rebuilds the table from scratch. The loaded
 * flag records whether the card ended up visible, which is true only when the data is non-null and
 * the settings are enabled.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

public final class DetailsTableBinder extends DatePickerBase {
	@Override
	public final View createView(final LayoutInflater inflater, final ViewGroup parent) {
		// Passing false for attachToRoot lets the parent supply layout params without adding the
		// view to it, so the caller stays in charge of attaching it.
		return inflater.inflate(R.layout.det_usage_app, parent, false);
	}

	@Override
	public final void onDataReady(final Context context, final ViewGroup view, final UsageSummary data) {
		if (data != null) {
			// The local names do not match the spans: weekRank and weekData hold the thirty-day
			// values, and monthRank and monthData hold the seven-day values. Each value is used in
			// the row for its matching span below.
			final int weekRank = data.thirtyDayRank;
			final long weekData = data.thirtyDayBytes;
			final int monthRank = data.sevenDayRank;
			final long monthData = data.sevenDayBytes;
			final int oneDayRank = data.oneDayCount;
			final long oneDayData = data.oneDayBytes;
			final int topRank = data.appCount;
			// When the settings are disabled, the card is hidden and the method returns before any
			// clearing or row building, so older rows stay in the table, just not visible.
			if (getUserVisibleHint()) {
				loaded = true;
				view.setVisibility(View.VISIBLE);
			} else {
				loaded = false;
				view.setVisibility(View.GONE);
				return;
			}
			final LayoutInflater inflater = LayoutInflater.from(context);
			// data.uid is passed to formatDateTime as milliseconds since the epoch, so the title
			// shows the weekday, the date and the year for that instant.
			final long time = data.uid;
			final TextView timeView = (TextView)ViewFinder.find(view, R.id.name);
			timeView.setText(DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY));
			final TableLayout tableView = (TableLayout)ViewFinder.find(view, R.id.table);
			// Without clearing first, each bindView would add another header and another set of
			// rows on top of the old ones.
			clearTableRows(tableView);
			final ViewGroup headerRow = (ViewGroup)inflater.inflate(R.layout.det_usage_app_header, tableView, false);
			((TextView)ViewFinder.find(headerRow, R.id.header_usage)).setText(R.string.settings_usage);
			((TextView)ViewFinder.find(headerRow, R.id.rank)).setText(R.string.settings_rank);
			((TextView)ViewFinder.find(headerRow, R.id.header_session)).setText(R.string.devars_sessions);
			tableView.addView(headerRow);
			final ViewGroup todayRow = (ViewGroup)inflater.inflate(R.layout.det_usage_app_row, tableView, false);
			((TextView)ViewFinder.find(todayRow, R.id.name)).setText(DateUtils.formatDateTime(context, time,
					DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
			((TextView)ViewFinder.find(todayRow, R.id.active)).setText(DateUtil.formatElapsedSpan(context, oneDayData, 1, 2));
			final TextView usageView = (TextView)ViewFinder.find(todayRow, R.id.usage);
			usageView.setText(AppUsageStats.formatLongDiff(oneDayData, data.oneDayPackets));
			AppUsageStats.applyLongDiffColor(usageView, oneDayData, data.oneDayPackets);
			// bindBitText takes the rank, the session TextView, the row and the session_bit id,
			// and the TextView it returns is the one that receives the count text and style.
			final TextView sessionView = (TextView)BitUtils.bindBitText(oneDayRank,
					(TextView)ViewFinder.find(todayRow, R.id.session), todayRow, R.id.session_bit);
			// formatCount and styleCount get the same rank and session pair, so the text and its
			// styling always agree.
			sessionView.setText(AppUsageStats.formatIntDiff(oneDayRank, data.oneDaySessions));
			AppUsageStats.applyIntDiffColor(sessionView, oneDayRank, data.oneDaySessions);
			tableView.addView(todayRow);

			final ViewGroup sevenDayRow = (ViewGroup)inflater.inflate(R.layout.det_usage_app_row, tableView, false);
			((TextView)ViewFinder.find(sevenDayRow, R.id.name)).setText(context.getString(R.string.usage_last_d, 7));
			((TextView)ViewFinder.find(sevenDayRow, R.id.active)).setText(DateUtil.formatElapsedSpan(context, monthData, 1, 2));
			final TextView sevenDayUsageView = (TextView)ViewFinder.find(sevenDayRow, R.id.usage);
			sevenDayUsageView.setText(AppUsageStats.formatLongDiff(monthData, data.sevenDayCount));
			AppUsageStats.applyLongDiffColor(sevenDayUsageView, monthData, data.sevenDayCount);
			final TextView sevenDaySessionView = (TextView)BitUtils.bindBitText(monthRank,
					(TextView)ViewFinder.find(sevenDayRow, R.id.session), sevenDayRow, R.id.session_bit);
			sevenDaySessionView.setText(AppUsageStats.formatIntDiff(monthRank, data.sevenDayLimit));
			AppUsageStats.applyIntDiffColor(sevenDaySessionView, monthRank, data.sevenDayLimit);
			tableView.addView(sevenDayRow);

			final ViewGroup thirtyDayRow = (ViewGroup)inflater.inflate(R.layout.det_usage_app_row, tableView, false);
			((TextView)ViewFinder.find(thirtyDayRow, R.id.name)).setText(context.getString(R.string.usage_last_d, 30));
			((TextView)ViewFinder.find(thirtyDayRow, R.id.active)).setText(DateUtil.formatElapsedSpan(context, weekData, 1, 2));
			final TextView thirtyDayUsageView = (TextView)ViewFinder.find(thirtyDayRow, R.id.usage);
			thirtyDayUsageView.setText(AppUsageStats.formatLongDiff(weekData, data.thirtyDayCount));
			AppUsageStats.applyLongDiffColor(thirtyDayUsageView, weekData, data.thirtyDayCount);
			final TextView thirtyDaySessionView = (TextView)BitUtils.bindBitText(weekRank,
					(TextView)ViewFinder.find(thirtyDayRow, R.id.session), thirtyDayRow, R.id.session_bit);
			thirtyDaySessionView.setText(AppUsageStats.formatIntDiff(weekRank, data.thirtyDayLimit));
			AppUsageStats.applyIntDiffColor(thirtyDaySessionView, weekRank, data.thirtyDayLimit);
			tableView.addView(thirtyDayRow);

			// The section appears only when topAppCount is positive. The loop reads topNames,
			// topAppBytes and topAppTypes at every i below topAppCount, so each array must hold at
			// least that many entries. Example: with a count of 3 the table ends with nine
			// children: header, three span rows, separator, top header and three app rows.
			if (topRank > 0) {
				// most used apps
				tableView.addView((ViewGroup)inflater.inflate(R.layout.det_usage_app_sep, tableView, false));
				final ViewGroup topHeaderRow = (ViewGroup)inflater.inflate(R.layout.det_usage_app_header, tableView, false);
				((TextView)ViewFinder.find(topHeaderRow, R.id.header_usage)).setText(R.string.top_app_topn);
				((TextView)ViewFinder.find(topHeaderRow, R.id.rank)).setText(R.string.settings_rank);
				((TextView)ViewFinder.find(topHeaderRow, R.id.header_session)).setText(R.string.ui_app);
				tableView.addView(topHeaderRow);
				for (int i = 0; i < topRank; i++) {
					final ViewGroup topRow = (ViewGroup)inflater.inflate(R.layout.det_usage_app_row, tableView, false);
					((TextView)ViewFinder.find(topRow, R.id.name)).setText(data.appLabels[i]);
					((TextView)ViewFinder.find(topRow, R.id.active)).setText(
							DateUtil.formatElapsedSpan(context, data.appDurations[i], 1, 2));
					final TextView topRowUsageView = (TextView)ViewFinder.find(topRow, R.id.usage);
					// The summary fills the usage and session cells of each top row itself,
					// through setLongDiffText and setIntDiffText at index i.
					data.setLongDiffText(topRowUsageView, i);
					final TextView topRowSessionView = (TextView)ViewFinder.find(topRow, R.id.session);
					data.setIntDiffText((TextView)BitUtils.bindBitText(data.appLaunches[i], topRowSessionView, topRow,
							R.id.session_bit), i);
					tableView.addView(topRow);
				}
			}
		} else {
			// Null data hides the card the same way disabled settings do.
			loaded = false;
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public final void bindView(final View view) {
		onDataReady(getContext(), (ViewGroup)view, loadedData);
	}
}
