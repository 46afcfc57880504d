/*
 * Dashboard card with a bar per day for the days (1 or 7) ending on the selected day. For one day
 * the bar shows the share of the day's 24 hours spent using apps. create adds the card to a
 * container once per span.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class RangeBarFragment extends DashCardFragment<RangeBarModel> {
    public static final String ARG_TIME = RangeBarFragment.class.getName() + ".t";
    public static final String ARG_DAYS = RangeBarFragment.class.getName() + ".d";

    public RangeBarFragment() {
        super(new RangeBarModel());
    }

    /** Returns the card for this span in the container, adding it with time as its day if it is not there yet. */
    public static RangeBarFragment create(FragmentActivity activity, int containerId, long time, int days) {
        final String tag = RangeBarFragment.class.getName() + ":" + days;
        final FragmentManager fm = activity.getSupportFragmentManager();
        final Fragment found = fm.findFragmentByTag(tag);
        if (found instanceof RangeBarFragment) {
            return (RangeBarFragment) found;
        }
        final RangeBarFragment frag = new RangeBarFragment();
        final Bundle args = new Bundle();
        args.putLong(ARG_TIME, time);
        args.putInt(ARG_DAYS, days);
        frag.setArguments(args);
        frag.readArguments(args);
        TransactionCommitter.commit(activity, fm.beginTransaction().add(containerId, frag, tag));
        return frag;
    }

    @Override
    protected void readArguments(Bundle args) {
        model.time = args.getLong(ARG_TIME, System.currentTimeMillis());
        model.days = Math.max(1, args.getInt(ARG_DAYS, 1));
    }

    /** The shown dates, e.g. "Mar 4 – 10". */
    @Override
    public String getTitle() {
        return DateUtils.formatDateRange(requireContext(), DateUtil.addDays(-(model.days - 1), model.time), model.time, 65560);
    }

    @Override
    protected CharSequence getSubtitle(Context context) {
        return "";
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long first = DateUtil.addDays(-(model.days - 1), model.time);
        final long[] times = DashUsageQuery.dailyTimes(appContext, first, model.time);
        if (model.days == 1) {
            final int cells = (int) Math.min(20, times[0] * 20 / 86400000L);
            final StringBuilder sb = new StringBuilder();
            for (int c = 0; c < 20; c++) {
                sb.append(c < cells ? '\u2588' : '\u2591');
            }
            return sb.append("  ").append(DateUtil.formatHoursMinutes(times[0])).toString();
        }
        return DashUsageQuery.barLines(first, times);
    }
}
