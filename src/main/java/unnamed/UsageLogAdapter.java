/*
 * RecyclerView adapter showing one row per TimeModeConfig, with colour, selection and counts drawn from
 * the owning ListFrg and its view model. setItems replaces the rows. A click on a row toggles the
 * view model's selected time, and binding reads that value to mark the activated row. rangeStart
 * and the view model's weekStart together decide whether a row gets full colour and a
 * duration-and-count line.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.ListFrg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public final class UsageLogAdapter extends BaseListAdapter implements View.OnClickListener {
    public final ListFrg fragment;
    public final LayoutInflater inflater;
    public final int inactiveColor;
    public final ArrayList items;
    /**
     * Zero means no range, and every row then binds as not active: faded colour and an empty
     * detail line.
     */
    public long rangeStart;

    public UsageLogAdapter(ListFrg listFrg, Context context) {
        this.fragment = listFrg;
        this.inflater = LayoutInflater.from(context);
        this.inactiveColor = PlatformCompat2.inactiveColorFor(context);
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder layoutBehavior, int position) {
        LogViewHolder logViewHolder = (LogViewHolder) layoutBehavior;
        // Positions outside the list are ignored, leaving the holder's views as they were.
        if (position >= 0) {
            ArrayList arrayList = this.items;
            if (position < arrayList.size()) {
                TimeModeConfig eventData = (TimeModeConfig) arrayList.get(position);
                long timestamp = eventData.ownerId;
                KProperty[] properties = ListFrg.viewProperties;
                ListFrg listFrg = this.fragment;
                int color = listFrg.getViewModel().colorAt(timestamp);
                int weekStart = listFrg.getViewModel().weekStart;
                long start = this.rangeStart;
                Calendar calendarInstance = TimeFormatter.getCalendarInstance();
                boolean activated = true;
                boolean active = false;
                // With weekStart 0, the row is active only when the mode has hours on the
                // weekday of rangeStart. Calendar field 7 is DAY_OF_WEEK, so Sunday (1) becomes
                // index 0 and Saturday (7) becomes 6. Any other weekStart makes every row active
                // once rangeStart is set.
                if (start != 0) {
                    if (weekStart == 0) {
                        calendarInstance.setTimeInMillis(start);
                        if (!eventData.isListEmpty(calendarInstance.get(Calendar.DAY_OF_WEEK) - 1)) {
                            active = true;
                        }
                    } else {
                        active = true;
                    }
                }
                TextView textView = logViewHolder.titleView;
                textView.setText(eventData.getName());
                if (!active) {
                    color = androidx.core.graphics.ColorUtils.setAlphaComponent(color, this.inactiveColor);
                }
                textView.setTextColor(color);
                TextView textView2 = logViewHolder.detailView;
                if (active) {
                    long noDuration = -1;
                    DayUsageEntry stats = listFrg.selectedItem;
                    // With no selected item, the lookup yields -1, and any negative result is
                    // clamped to 0, so the text shows a zero span rather than a negative one; the
                    // count below follows the same rule.
                    long duration = stats != null ? stats.durations.get(timestamp, noDuration) : -1L;
                    if (duration < 0) {
                        duration = 0;
                    }
                    String elapsed = TimeFormatter.formatElapsedSpan(textView2.getContext(), duration, 1, 2);
                    DayUsageEntry stats2 = listFrg.selectedItem;
                    int count = stats2 != null ? stats2.counts.get(-1, timestamp) : -1;
                    if (count < 0) {
                        count = 0;
                    }
                    // The detail reads as the elapsed span followed by the formatted count in
                    // parentheses, coloured like the title.
                    textView2.setText(
                            String.format(
                                    "%s (%s)",
                                    Arrays.copyOf(
                                            new Object[] {
                                                elapsed,
                                                CountFormatter.format(count)
                                            },
                                            2)));
                    textView2.setTextColor(color);
                } else {
                    textView2.setText("");
                }
                // The row is activated only when its timestamp equals the view model's selected
                // day, which onClick sets.
                if (listFrg.getViewModel().getSelectedDay() != eventData.ownerId) {
                    activated = false;
                }
                logViewHolder.root.setActivated(activated);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof LogViewHolder) {
            // The tag set in onCreateViewHolder leads back to the holder. A position outside the
            // list fails the checks below, and the click is dropped.
            int position = ((LogViewHolder) tag).getPosition();
            if (position >= 0) {
                ArrayList arrayList = this.items;
                if (position < arrayList.size()) {
                    KProperty[] properties = ListFrg.viewProperties;
                    ListFrg listFrg = this.fragment;
                    long selectedDay = listFrg.getViewModel().getSelectedDay();
                    long itemDay = ((TimeModeConfig) arrayList.get(position)).ownerId;
                    DayStatsViewModel viewModel = listFrg.getViewModel();
                    // a second click on the selected day clears the selection
                    if (selectedDay == itemDay) {
                        itemDay = 0;
                    }
                    // An itemDay for which WeekdayMapper.find returns null is stored as 0, the same
                    // value a repeated click stores.
                    viewModel.selectedTime.set(
                            WeekdayMapper.find(itemDay) != null ? Long.valueOf(itemDay) : Long.valueOf(0L), true);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.inflater.inflate(2131494443, viewGroup, false);
        LogViewHolder logViewHolder = new LogViewHolder(view);
        // The tag and the shared listener let onClick find the holder, and with it the position,
        // from the clicked view alone.
        view.setTag(logViewHolder);
        view.setOnClickListener(this);
        return logViewHolder;
    }

    public final void setItems(ArrayList arrayList) {
        ArrayList current = this.items;
        // The diff is computed while current still holds the old rows, because the callback holds
        // the same list object that is cleared and refilled next. Swapping the steps would compare
        // the new rows with themselves.
        DiffUtil.DiffResult diff =
                DiffUtil.calculateDiff(new ListDiffCallback2(current, arrayList, (byte) 1));
        current.clear();
        current.addAll(arrayList);
        // After the refill, the diff result is dispatched to this adapter.
        // Then the list RecyclerView, read through the fragment's rvList property, is called with
        // 0.
        diff.dispatchUpdatesTo(this);
        KProperty[] properties = ListFrg.viewProperties;
        ListFrg listFrg = this.fragment;
        ((RecyclerView)
                        listFrg.rvList.getValue(listFrg, ListFrg.viewProperties[0]))
                .scrollToPosition(0);
    }
}
