/*
 * A card fragment that shows the ScheduledTimeTracker's last time and opens UsageLogDailyWnd when
 * either of two views is clicked. The constructor binds three views as delegated properties, and
 * PROPERTIES gives the KProperty used when reading each one. onViewCreated hides one view, sets
 * the date text, wires the clicks, builds the CardHolder, sets the title, and observes the tracker
 * through a UiUpdateHandler. fillSlot uses that CardHolder to offer a tip, so it relies on
 * onViewCreated having run first.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;

import java.util.Calendar;

public final class TodayUsageCardFragment extends BaseFragment4 implements View.OnClickListener {

  /**
   * The order matters: entry 0 goes with tvCardTitle when its value is read in updateDateText.
   */
  public static final KProperty[] PROPERTIES = new KProperty[]{new NamedPropertyRef(TodayUsageCardFragment.class,
      "m_tvCardTitle",
      "getM_tvCardTitle()Landroid/widget/TextView;"), new NamedPropertyRef(TodayUsageCardFragment.class,
      "m_tvAccessCount", "getM_tvAccessCount()Landroid/widget/TextView;"), new NamedPropertyRef(
      TodayUsageCardFragment.class, "m_tvCheckPhoneCount", "getM_tvCheckPhoneCount()Landroid/widget/TextView;")};

  public static final CompanionHolder CARD_CREATOR = new CompanionHolder((byte) 5);

  public static final String TAG = TodayUsageCardFragment.class.getName();

  public final ViewProperty tvCardTitle;

  public final ViewProperty tvAccessCount;

  public final ViewProperty tvCheckPhoneCount;

  public CardHolder card;

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(2131493277, container, false);
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ViewFinder3.requireChild(view, 2131296476).setVisibility(View.GONE);
    this.updateDateText();
    ViewFinder3.requireChild(view, 2131297577).setOnClickListener(this);
    ViewFinder3.requireChild(view, 2131296475).setOnClickListener(this);
    this.card = new CardHolder((ViewGroup) view);
    TextView titleView = (TextView) ViewFinder3.requireChild(view, 2131296275);
    // The title is entry 2 of the string array, so the array must have at least three items.
    titleView.setText(this.requireContext().getResources().getStringArray(2130903088)[2]);
    UiUpdateHandler receiver = new UiUpdateHandler(this, (byte) 9);
    ScheduledTimeTracker.ALARM_HELPER.getClass();
    ScheduledTimeTracker.observe(this, receiver);
  }

  @Override
  public final int fillSlot(final DeferredDialogFragment request, final int index, final boolean required) {
    FragmentActivity activity = this.requireActivity();
    // Index 0 tries the tip anchored on the card container and returns 3 when it is shown and 2
    // when it is not. Every other index returns 1 without showing anything.
    if (index == 0) {
      CardHolder card = this.card;
      if (TipHelper.showTip(activity, required, "db_today_usage", card.container,
          this.getString(2131887285), this.getString(2131887283), request)) {
        return 3;
      }

      return 2;
    } else {
      return 1;
    }
  }

  // Shows the last usage time as a date range this year, otherwise as a full date.
  public final void updateDateText() {
    ScheduledTimeTracker.ALARM_HELPER.getClass();
    ScheduledTimeTracker tracker = ScheduledTimeTracker.from(this);
    KProperty property = PROPERTIES[0];
    TextView view = (TextView) this.tvCardTitle.getValue(this, property);
    Context context = this.getContext();
    // Only the year of the last time is compared with the current year. A time in an earlier or
    // later year gets the full format from DateSizeUtils. In the same year it gets an abbreviated
    // month and day with no year; equal start and end make formatDateRange show a single date.
    long lastTime = tracker.getLastTime();
    Calendar calendar = DateSizeUtils.getCalendar();
    calendar.setTimeInMillis(lastTime);
    int year = calendar.get(Calendar.YEAR);
    calendar.setTimeInMillis(System.currentTimeMillis());
    view.setText(year == calendar.get(Calendar.YEAR) ? DateUtils.formatDateRange(context, lastTime, lastTime, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR)
        : DateSizeUtils.getDateFormat().format(Long.valueOf(lastTime)));
  }

  @Override
  public final void onClick(final View v) {
    int id = v.getId();
    // Only the two views registered in onViewCreated open the window; any other id does nothing.
    if (id != 2131297577 && id != 2131296475) {
      return;
    }

    Context context = this.getContext();
    int startPage = UsageLogDailyWnd.startPage;
    MainWnd2.launch(context, UsageLogDailyWnd.class, 0, false, null);
  }

  public TodayUsageCardFragment() {
    super(0);
    this.tvCardTitle = DateUtil.bindView(this, 2131296477);
    this.tvAccessCount = DateUtil.bindView(this, 2131296274);
    this.tvCheckPhoneCount = DateUtil.bindView(this, 2131296509);
  }

}
