/*
 * Dashboard card fragment that titles itself with the view model's date and opens the daily usage
 * log window when its top area or "more" button is tapped. It also reports to the chart-tip flow
 * whether its tip was shown. The title, access-count and check-phone text views are bound by id
 * through ViewFinder fields, and their KProperty metadata lives in VIEW_PROPERTIES. onViewCreated
 * wires the click handlers, captures the root for tips, and registers a UiUpdateObserver with the
 * fragment's data.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;

import java.util.Calendar;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.DelayKt;

public final class TodayUsageFragment extends BaseDashboardFrg implements View.OnClickListener {

    public static final String TAG = TodayUsageFragment.class.getName();
    public final ViewFinder cardTitleView;
    public TaggedHolder cardView;
    public final ViewFinder accessCountView;
    public final ViewFinder checkPhoneView;

    /**
     * Metadata passed to ViewFinder.getValue: index 0 is the card title, 1 the access count and 2
     * the check-phone view, in the order of the static initializer.
     */
    public static final KProperty[] VIEW_PROPERTIES;

    public TodayUsageFragment() {
        super(0);

        cardTitleView = ArrayUtils.bindView(this, R.id.card_title);
        accessCountView = ArrayUtils.bindView(this, R.id.access_count);
        checkPhoneView = ArrayUtils.bindView(this, R.id.check_phone);
    }

    @Override
    public void onClick(View view) {
        // Both the "more" button and the top area open UsageLogDailyWnd; any other id does
        // nothing.
        int id = view.getId();
        switch (id) {
            default:
                break;
            case R.id.more:
            case R.id.card_inner_top:
                BaseWnd2.startWnd(requireContext(), UsageLogDailyWnd.class, 0, false, null);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewFinder2.findById(view, R.id.card_subtitle).setVisibility(View.GONE);
        updateCardTitle();
        ViewFinder2.findById(view, R.id.more).setOnClickListener(this);
        ViewFinder2.findById(view, R.id.card_inner_top).setOnClickListener(this);
        // handleChartAction anchors its tip on this holder, so cardView stays null until this line
        // has run.
        cardView = new TaggedHolder((ViewGroup) view);
        ((TextView) ViewFinder2.findById(view, R.id.access_count_desc)).setText(requireContext().getResources().getStringArray(R.array.widget_menu_items_full)[2]);

        UiUpdateObserver observer = new UiUpdateObserver(9, this);
        WidgetSupport.observeFragmentData(this, observer);
    }

    /**
     * Formats the view model's date millis for the title. A date in the current year gets an
     * abbreviated month and day with no year. A date in any other year goes through the full
     * DateSizeUtils date format.
     */
    public void updateCardTitle() {
        DashboardViewModel keys = WidgetSupport.obtainViewModel(this);
        KProperty property = VIEW_PROPERTIES[0];

        TextView tvTitle = (TextView) cardTitleView.getValue(this, property);
        Context context = requireContext();
        long time = keys.getDateMillis();

        Calendar cal = DateSizeUtils.getCalendar();
        cal.setTimeInMillis(time);

        int startYear = cal.get(Calendar.YEAR);
        // The same Calendar is reused for the current time, which is why the year of the stored
        // date is read into startYear first.
        cal.setTimeInMillis(System.currentTimeMillis());
        String text;
        if (startYear == cal.get(Calendar.YEAR)) {
            text = DateUtils.formatDateRange(context, time, time, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        } else {
            text = DateSizeUtils.getDateFormat().format(Long.valueOf(time));
        }

        tvTitle.setText(text);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dash_today_usage_frg, viewGroup, false);
    }

    /**
     * Returns 3 when action 0 shows the tip, 2 when action 0 shows nothing, and 1 for any other
     * action; widgetMode and ggfn go straight to TipHelper.
     */
    @Override
    public int handleChartAction(DeferredDialogFragment ggfn, int action, boolean widgetMode) {
        FragmentActivity activity = requireActivity();
        switch (action) {
            case 0:
                TaggedHolder holder = cardView;
                // The tip uses the key "db_today_usage" and is anchored to cardView's root view
                // group, so this call needs onViewCreated to have run.
                boolean shown = TipHelper.showTip(activity, widgetMode, "db_today_usage", (ViewGroup) holder.value, getString(R.string.scv_usage_of_date_title),
                        getString(R.string.scv_usage_of_date_bar_chart_desc), ggfn);
                if (shown) {
                    return 3;
                }
                break;
            default:
                return 1;
        }
        return 2;
    }

    static {
        // Entry order must match the indexes used with VIEW_PROPERTIES; this class reads only
        // index 0.
        VIEW_PROPERTIES = new KProperty[] {
                new PropertyReference(TodayUsageFragment.class, "m_tvCardTitle", "getM_tvCardTitle()Landroid/widget/TextView;"),
                new PropertyReference(TodayUsageFragment.class, "m_tvAccessCount", "getM_tvAccessCount()Landroid/widget/TextView;"),
                new PropertyReference(TodayUsageFragment.class, "m_tvCheckPhoneCount", "getM_tvCheckPhoneCount()Landroid/widget/TextView;"),
        };
    }
}
