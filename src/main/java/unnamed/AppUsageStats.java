/*
 * Builds a usage snapshot for the periodCount days ending at endTime, held in parallel arrays. It
 * covers three groups: the top apps from the usage summary, the apps listed in the pinned_apps
 * preferences, and durations summed per category with each category's share of the total. Each
 * group also gets the same figures for the previous window of equal length. The static helpers
 * turn a current/previous pair into a signed percent text and an increase, decrease or equal
 * color. All loading happens in the constructor, which runs several cursor queries on the calling
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

public abstract class AppUsageStats {
	public final int periodCount;
	/**
	 * startTime equals endTime when periodCount is 1; otherwise it is addDays(1 - periodCount,
	 * endTime), so periodCount 7 gives addDays(-6, endTime) and the range counts both ends.
	 */
	public final long startTime;
	public final long endTime;

	/**
	 * Number of filled app rows; rows from appCount up to topCount keep empty labels and zeros.
	 */
	public final int appCount;
	public final String[] appLabels;
	public final String[] appPackages;
	public final long[] appDurations;
	/**
	 * Previous-window value for the same package as the row; it stays 0 when that package gets no
	 * cursor for the previous window.
	 */
	public final long[] prevAppDurations;
	public final int[] appLaunches;
	public final int[] prevAppLaunches;

	/**
	 * Filled pinned rows, at most 10; every pinned array has length 10.
	 */
	public final int pinnedCount;
	public final String[] pinnedLabels;
	public final long[] pinnedDurations;
	public final long[] pinnedPrevDurations;
	public final int[] pinnedLaunches;
	public final int[] pinnedPrevLaunches;

	public final int typeCount;
	public final int[] typeIds;
	public final long[] typeDurations;
	public final long[] typePrevDurations;
	/**
	 * Fraction of the current total duration per category slot; it is 0 for categories seen only
	 * in the previous window, and for every slot when the total is 0.
	 */
	public final float[] typeShares;

	/**
	 * @param periodCount equals 1 for single day.
	 * @param endTime end day of the period.
	 */
	public AppUsageStats(int periodCount, long endTime, Context ctx) {
		// Delegates with topCount 10; the other constructor takes its arguments in a different
		// order.
		this(ctx, endTime, periodCount, 10);
	}

	/**
	 * idx must be below topCount or the array access throws; rows at or past appCount compare 0
	 * with 0 and show the no-change marker.
	 */
	public final void setLongDiffText(final TextView txt, final int idx) {
		txt.setText(formatLongDiff(appDurations[idx], prevAppDurations[idx]));
		applyLongDiffColor(txt, appDurations[idx], prevAppDurations[idx]);
	}

	public final void setIntDiffText(final TextView txt, final int idx) {
		txt.setText(formatIntDiff(appLaunches[idx], prevAppLaunches[idx]));
		applyIntDiffColor(txt, appLaunches[idx], prevAppLaunches[idx]);
	}

	/**
	 *
	 * @param periodCount equals 1 for single day.
	 * @param endTime end day of the period.
	 * @param topCount maximum number of top apps.
	 */
	public AppUsageStats(Context ctx, long endTime, int periodCount, int topCount) {
		this.periodCount = periodCount;
		this.endTime = endTime;
		if (periodCount == 1) {
			startTime = endTime;
		} else {
			startTime = DateSizeUtils.addDays(1 - periodCount, endTime);
		}

		appLabels = new String[topCount];
		appPackages = new String[topCount];
		appDurations = new long[topCount];
		prevAppDurations = new long[topCount];
		appLaunches = new int[topCount];
		prevAppLaunches = new int[topCount];
		// The fills make unused rows read as empty strings rather than null, so callers may read
		// past appCount without null checks.
		Arrays.fill(appLabels, "");
		Arrays.fill(appPackages, "");
		Arrays.fill(appDurations, 0);
		Arrays.fill(prevAppDurations, 0);
		Arrays.fill(appLaunches, 0);
		Arrays.fill(prevAppLaunches, 0);
		int count = 0;
		String tmp2, tmpPkg;
		long tmp3, tmp4;
		int tmp5, tmp6;

		// The do-while records the current row before calling moveToNext; rows with an empty
		// package are skipped and use no slot.
		Cursor c = UsageHistoryUtil.queryUsageSummary(ctx, 1, startTime, endTime);
		if (c != null) {
			AppUsageRecord r = new AppUsageRecord();
			do {
				UsageHistoryUtil.readFullRecord(c, r);
				if (TextUtils.isEmpty(r.packageName)) {
					continue;
				}
				appLabels[count] = r.label;
				appPackages[count] = r.packageName;
				appDurations[count] = r.duration;
				appLaunches[count] = r.launchCount;
				count++;
				// Stops at topCount so the fixed arrays never overflow; the break still reaches
				// close().
				if (count == topCount) {
					break;
				}
			} while (c.moveToNext());
			c.close();

			// put prev. values
			long prevEndTime = DateSizeUtils.addDays(-1, startTime);
			long prevStartTime;
			if (periodCount == 1) {
				prevStartTime = prevEndTime;
			} else {
				prevStartTime = DateSizeUtils.addDays(1 - periodCount, prevEndTime);
			}
			for (int i = 0; i < count; ++i) {
				if (TextUtils.isEmpty(appPackages[i])) {
					continue;
				}
				// One query per filled row reuses record r; a package with no cursor keeps the 0
				// set by the fill.
				c = UsageHistoryUtil.queryAppUsageCursor(ctx, appPackages[i], prevStartTime, prevEndTime);
				if (c != null) {
					UsageHistoryUtil.fillRecordFromCursor(c, r);
					prevAppDurations[i] = r.duration;
					prevAppLaunches[i] = r.launchCount;
					c.close();
				}
			}
		}
		appCount = count;

		// pinned apps
		count = 0;
		pinnedLabels = new String[10];
		// Package names stay local because they are needed only for the previous-window lookups;
		// the sort moves them with the other rows.
		final String[] pinnedPackages = new String[10];
		pinnedDurations = new long[10];
		pinnedPrevDurations = new long[10];
		pinnedLaunches = new int[10];
		pinnedPrevLaunches = new int[10];
		Arrays.fill(pinnedLabels, "");
		Arrays.fill(pinnedPackages, "");
		Arrays.fill(pinnedDurations, 0);
		Arrays.fill(pinnedPrevDurations, 0);
		Arrays.fill(pinnedLaunches, 0);
		Arrays.fill(pinnedPrevLaunches, 0);

		// A missing preference gives an empty set and pinnedCount 0; the set's iteration order is
		// not fixed, so the rows are sorted below.
		final Set<String> pinnedApps = (Set<String>) MultiProcessPreferencesManager.getPreferences(ctx,
				"pinned_apps").getStringSet("apps", java.util.Collections.emptySet());
		AppUsageRecord r = new AppUsageRecord();
		for (final String pkg : pinnedApps) {
			// With a cursor, the label, duration and launch count come from columns 5, 1 and 2.
			c = UsageHistoryUtil.queryAppUsageCursor(ctx, pkg, startTime, endTime);
			if (c != null) {
				r.label = c.getString(5);
				r.duration = c.getLong(1);
				r.launchCount = c.getInt(2);
				r.fgServices = c.getInt(3);
				UsageHistoryUtil.obfuscateDeviceId(r);

				pinnedLabels[count] = r.label;
				pinnedPackages[count] = pkg;
				pinnedDurations[count] = r.duration;
				pinnedLaunches[count] = r.launchCount;

				c.close();
				if (++count == 10) {
					break;
				}
			} else {
				// Without a cursor, a pinned app still gets a row with zero figures if AppUtils3
				// returns a name; otherwise it takes no slot.
				final String name = AppUtils3.getAppName(ctx, pkg);
				if (name != null) {
					pinnedLabels[count] = name;
					pinnedPackages[count] = pkg;
					if (++count == 10) {
						break;
					}
				}
			}
		}
		if (count > 0) {
			// put prev. values
			long prevEndTime = DateSizeUtils.addDays(-1, startTime);
			long prevStartTime;
			if (periodCount == 1) {
				prevStartTime = prevEndTime;
			} else {
				prevStartTime = DateSizeUtils.addDays(1 - periodCount, prevEndTime);
			}
			for (int i = 0; i < count; ++i) {
				if (TextUtils.isEmpty(pinnedPackages[i])) {
					continue;
				}
				c = UsageHistoryUtil.queryAppUsageCursor(ctx, pinnedPackages[i], prevStartTime, prevEndTime);
				if (c != null) {
					UsageHistoryUtil.fillRecordFromCursor(c, r);
					pinnedPrevDurations[i] = r.duration;
					pinnedPrevLaunches[i] = r.launchCount;
					c.close();
				}
			}

			// sort
			for (int i = 0; i < count - 1; ++i) {
				for (int j = i + 1; j < count; ++j) {
					int cmp = ImageUtils.compareLongs(pinnedDurations[i], pinnedDurations[j]);
					if (cmp < 0 || (cmp == 0 && pinnedLabels[i].compareToIgnoreCase(pinnedLabels[j]) > 0)) {
						tmp2 = pinnedLabels[i];
						tmpPkg = pinnedPackages[i];
						tmp3 = pinnedDurations[i];
						tmp4 = pinnedPrevDurations[i];
						tmp5 = pinnedLaunches[i];
						tmp6 = pinnedPrevLaunches[i];
						pinnedLabels[i] = pinnedLabels[j];
						pinnedPackages[i] = pinnedPackages[j];
						pinnedDurations[i] = pinnedDurations[j];
						pinnedPrevDurations[i] = pinnedPrevDurations[j];
						pinnedLaunches[i] = pinnedLaunches[j];
						pinnedPrevLaunches[i] = pinnedPrevLaunches[j];
						pinnedLabels[j] = tmp2;
						pinnedPackages[j] = tmpPkg;
						pinnedDurations[j] = tmp3;
						pinnedPrevDurations[j] = tmp4;
						pinnedLaunches[j] = tmp5;
						pinnedPrevLaunches[j] = tmp6;
					}
				}
			}
		}
		pinnedCount = count;

		// category usage; Integer.MIN_VALUE marks an empty slot
		typeIds = new int[10];
		typeDurations = new long[10];
		typePrevDurations = new long[10];
		typeShares = new float[10];
		Arrays.fill(typeIds, Integer.MIN_VALUE);
		Arrays.fill(typeDurations, 0);
		Arrays.fill(typePrevDurations, 0);
		Arrays.fill(typeShares, 0);
		c = UsageHistoryUtil.queryAppsGrouped(ctx, startTime, endTime, true, 0);
		if (c != null) {
			// Sums every row, including rows whose category finds no slot, so shares are relative
			// to all usage.
			long totalDurations = 0;
			do {
				c.getLong(6);
				final long duration = c.getLong(1);
				c.getInt(2);
				c.getInt(3);
				final int categId = c.getInt(7);
				c.getInt(8);
				totalDurations += duration;
				int idx = -1;
				// Takes the first slot holding categId, or else claims the first empty slot; slots
				// therefore fill left to right with no gaps. With all ten slots held by other ids,
				// idx stays -1 and the row adds to no slot.
				for (int i = 0; i < 10; ++i) {
					if (typeIds[i] == categId) {
						idx = i;
						break;
					}
					if (typeIds[i] == Integer.MIN_VALUE) {
						typeIds[i] = categId;
						idx = i;
						break;
					}
				}
				if (idx >= 0) {
					typeDurations[idx] += duration;
				}
				if (!c.moveToNext()) {
					break;
				}
			} while (true);
			c.close();

			// For example, 30 minutes out of a 120-minute total gives 0.25; a zero total leaves
			// every share at 0 and avoids dividing by zero.
			if (totalDurations > 0) {
				for (int i = 0; i < 10; ++i) {
					if (typeIds[i] != Integer.MIN_VALUE) {
						typeShares[i] = typeDurations[i] / (float) totalDurations;
					}
				}
			}
		}
		long prevEndTime = DateSizeUtils.addDays(-1, startTime);
		long prevStartTime;
		if (periodCount == 1) {
			prevStartTime = prevEndTime;
		} else {
			prevStartTime = DateSizeUtils.addDays(1 - periodCount, prevEndTime);
		}
		// This pass can claim empty slots for categories absent from the current window; those
		// slots keep a current duration and share of 0.
		c = UsageHistoryUtil.queryAppsGrouped(ctx, prevStartTime, prevEndTime, true, 0);
		if (c != null) {
			do {
				c.getLong(6);
				final long duration = c.getLong(1);
				c.getInt(2);
				c.getInt(3);
				final int categId = c.getInt(7);
				c.getInt(8);
				int idx = -1;
				for (int i = 0; i < 10; ++i) {
					if (typeIds[i] == categId) {
						idx = i;
						break;
					}
					if (typeIds[i] == Integer.MIN_VALUE) {
						typeIds[i] = categId;
						idx = i;
						break;
					}
				}
				if (idx >= 0) {
					typePrevDurations[idx] += duration;
				}
				if (!c.moveToNext()) {
					break;
				}
			} while (true);
			c.close();
		}

		// Because slots fill without gaps, the last used index plus one is the number of used
		// slots.
		int typeTotal = 0;
		for (int i = 9; i >= 0; --i) {
			if (typeIds[i] != Integer.MIN_VALUE) {
				typeTotal = i + 1;
				break;
			}
		}
		int tmp7;
		long tmp8, tmp10;
		// Sorts by current duration, largest first; ids, previous durations and shares swap too so
		// each slot keeps one category.
		for (int i = 0; i < typeTotal - 1; ++i) {
			for (int j = i + 1; j < typeTotal; ++j) {
				if (typeDurations[i] < typeDurations[j]) {
					tmp7 = typeIds[i];
					tmp8 = typeDurations[i];
					tmp10 = typePrevDurations[i];
					tmp5 = typeIds[j];
					tmp4 = typeDurations[j];
					tmp3 = typePrevDurations[j];
					typeIds[i] = tmp5;
					typeDurations[i] = tmp4;
					typePrevDurations[i] = tmp3;
					typeIds[j] = tmp7;
					typeDurations[j] = tmp8;
					typePrevDurations[j] = tmp10;

					float tmp9 = typeShares[i];
					typeShares[i] = typeShares[j];
					typeShares[j] = tmp9;
				}
			}
		}
		typeCount = typeTotal;
	}

	/**
	 * Maps the sign of diff to the equal, increase or decrease color, in the dark or light
	 * variant.
	 */
	public static int diffColorRes(Resources res, int diff, boolean dark) {
		return res.getColor(diff == 0 ? (dark ? R.color.du_percent_eq_dark : R.color.du_percent_eq_light)
				: (diff > 0 ? (dark ? R.color.du_percent_inc_dark : R.color.du_percent_inc_light)
				: (dark ? R.color.du_percent_dec_dark : R.color.du_percent_dec_light)));
	}

	/**
	 * Reduces the pair to -1, 0 or 1; for example, 8 against 5 gives 1, the increase color.
	 */
	public static int intDiffColor(Resources res, int curVal, int prevVal, boolean darkTheme) {
		return diffColorRes(res, prevVal == curVal ? 0 : (curVal >= prevVal ? 1 : -1), darkTheme);
	}

	public static int longDiffColor(Resources res, long curVal, long prevVal, boolean darkTheme) {
		return diffColorRes(res, prevVal == curVal ? 0 : (curVal >= prevVal ? 1 : -1), darkTheme);
	}

	public static void applyIntDiffColor(final TextView txt, int curVal, int prevVal) {
		boolean isDark = ThemeUtils.isDarkTheme(txt.getContext());
		txt.setTextColor(intDiffColor(txt.getResources(), curVal, prevVal, isDark));
	}

	public static void applyLongDiffColor(final TextView txt, long curVal, long prevVal) {
		boolean isDark = ThemeUtils.isDarkTheme(txt.getContext());
		txt.setTextColor(longDiffColor(txt.getResources(), curVal, prevVal, isDark));
	}

	/**
	 * Equal values return a no-change marker, and a zero previous value returns a growth marker
	 * instead of dividing by zero. Otherwise the change is rounded to a signed whole percent: 15
	 * against 10 gives +50% and 5 against 10 gives -50%.
	 */
	public static String formatIntDiff(int curVal, int prevVal) {
		if (prevVal == curVal) {
			return "\uFF1D";
		}
		if (prevVal == 0) {
			return "\uFF0B";
		}
		return String.format(Locale.US, "%+d%%",
				Math.round((curVal - prevVal) / (double) prevVal * 100));
	}

	/**
	 * Same rules for long values such as durations; for example, 90 against 120 gives -25%.
	 */
	public static String formatLongDiff(long curVal, long prevVal) {
		if (prevVal == curVal) {
			return "\uFF1D";
		}
		if (prevVal == 0) {
			return "\uFF0B";
		}
		return String.format(Locale.US, "%+d%%",
				Math.round((curVal - prevVal) / (double) prevVal * 100));
	}
}
