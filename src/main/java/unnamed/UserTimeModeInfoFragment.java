/*
 * Shows one time mode as a card with one sub-card for each weekday that has periods, listing each
 * period's start and end. onCreate reads the mode id "m" and a start time "t" from the arguments,
 * and onCreateView then builds the views from those fields. The weekday of the start time gets
 * that date appended to its name, so the card shows which date the week begins.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.color.MaterialColors;

import java.util.Calendar;
import java.util.List;

public final class UserTimeModeInfoFragment extends FragmentBase{
	public long startMillis;
	public TimeModeConfig timeMode;
	public int firstDayOfWeek = Calendar.SUNDAY;

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		final BaseBundle arg = getArguments();
		if (null != arg){
			// Without arguments timeMode stays null and the card shows only its layout.
			timeMode= WeekdayMapper.find(arg.getLong("m", 0));
			startMillis = arg.getLong("t", 0);
			Calendar cal = DateSizeUtils.newCalendar();
			cal.setTimeInMillis(startMillis);
			// firstDayOfWeek holds the weekday of startMillis, not a locale's week start.
			firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		}
	}
	@Override
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState){
		final Context ctx = requireContext();
		final View card = inflater.inflate(R.layout.user_time_mode_info_frg, container, false);
		final ViewGroup weekdayGroup = (ViewGroup)ViewFinder2.findView(card, R.id.weekday_group);
		final TimeModeConfig mode = timeMode;
		if (null != mode){
			((TextView)ViewFinder2.findView(card, R.id.mode)).setText(mode.getName());
			for (int i = 0; i < 7; ++i) {
				if (!mode.isListEmpty(i)) {
					final View weekdayCard = inflater.inflate(R.layout.manage_user_time_weekday, weekdayGroup, false);
					weekdayGroup.addView(weekdayCard);
					// Calendar numbers Sunday as 1, so list index 0 is compared as Sunday against
					// firstDayOfWeek.
					final int wdCode = i + 1;
					String weekday = DateSizeUtils.getWeekdayName(wdCode);
					final TextView weekdayText = (TextView)ViewFinder2.findView(weekdayCard, R.id.weekday);
					if (wdCode == firstDayOfWeek) {
						weekday = new StringBuilder(weekday).append(", ").append(DateSizeUtils.getDateFormat().format(Long.valueOf(startMillis))).toString();
					}
					weekdayText.setText(weekday);
					final ViewGroup periods = (ViewGroup)ViewFinder2.findView(weekdayCard, R.id.periods);
					for (TimeRange window : (List<TimeRange>)mode.getList(i)) {
						TextView textView = new TextView(ctx);
						periods.addView(textView);
						// Each period's startTime and endTime are formatted separately and joined
						// with " - ".
						textView.setText(DateSizeUtils.formatDayRangeUtc(ctx, window.startTime) + " - " + DateSizeUtils.formatDayRangeUtc(ctx, window.endTime));
						textView.setTextColor(MaterialColors.getColor(ctx, android.R.attr.textColorPrimary, android.graphics.Color.BLACK));
					}
				}
			}
		}
		return card;
	}
}
