/*
 * Reacts to a weekday button being checked or unchecked in a mode's toggle group. It edits that
 * day's period list in the view model's cached config, adds or removes the day's view and then
 * refreshes the weekday display. Checking a day with no periods gives it one default range and
 * inserts its view among the days that have periods. Unchecking clears the day and removes its
 * view, but never for the last day with periods, whose button is checked again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Collections;

public final class WeekdayToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final ManageUserTimeModeWnd wnd;
    /**
     * Button ids in weekday order; a button's position in this array is the day index, 0 to 6,
     * used for the config lists.
     */
    public final Integer[] integers;
    public final View view;
    public final LayoutInflater inflater;
    public final TimeModeConfig config;

    public WeekdayToggleListener(
            final ManageUserTimeModeWnd wnd,
            final Integer[] integers,
            final View view,
            final LayoutInflater inflater,
            final TimeModeConfig config) {
        this.wnd = wnd;
        this.integers = integers;
        this.view = view;
        this.inflater = inflater;
        this.config = config;
    }

    @Override
    public final void onButtonChecked(final MaterialButtonToggleGroup group, final int checkedId,
                                final boolean isChecked) {
        final ManageUserTimeModeWnd wnd = this.wnd;
        final Integer[] integers = this.integers;
        final View view = this.view;
        final LayoutInflater layoutInflater = this.inflater;
        final TimeModeConfig config = this.config;

        // Get the toggle tag
        final TimeModeTag toggleTag = ManageUserTimeModeWnd.findModeTag(group);
        if (toggleTag == null) {
            return;
        }

        // Convert checkedId to index
        final int index = IndexHelper.indexOfValue(checkedId, integers);
        final long id = toggleTag.modeId;

        if (isChecked) {
            // Handle checking a button (enabling weekday)
            final int itemCount = wnd.getViewModel().getItemCount(index, id);
            if (itemCount > 0) {
                return;
            }

            // Add default time period for this weekday
            final ListViewModel vm = wnd.getViewModel();
            final TimeModeConfig targetConfig = vm.cache.get(id);
            if (targetConfig != null) {
                // Replaces the day's list with a single default range and sets dirty to mark the
                // cached config as changed.
                targetConfig.lists[index].replaceAll(Collections.singletonList(new TimeRange(0, 0, 63)));
                vm.dirty = true;
            }

            // Find the weekday container and add view
            final ViewGroup weekdayViewGroup = (ViewGroup) ViewLookup.findChild(view, R.id.weekday_group);

            final TimeModeConfig currentConfig = wnd.getViewModel().cache.get(id);
            // The position is the number of days with periods before this one. For example, with
            // days 0 and 2 set and index 4 just filled, the counter reaches 2 at i = 4, so the
            // view goes at position 2; it stays -1 when no config is cached.
            int position = -1;

            if (currentConfig != null) {
                int counter = 0;
                boolean found = false;

                // Count enabled weekdays to determine position
                for (int i = 0; i < 7; i++) {
                    if (!currentConfig.isListEmpty(i)) {
                        if (index == i) {
                            position = counter;
                            found = true;
                            break;
                        }
                        counter++;
                    }
                }

                position = found ? counter : -1;
            }

            // Passes the config captured by this listener, not the one just read from the cache.
            wnd.addWeekdayView(layoutInflater, weekdayViewGroup, config, index, position);

        } else {
            // Get current enabled weekdays count
            final TimeModeConfig currentConfig = wnd.getViewModel().cache.get(id);
            // Counts the days that still have periods, with 0 when no config is cached.
            int enabledCount = 0;

            if (currentConfig != null) {
                for (int i = 0; i < 7; i++) {
                    if (!currentConfig.isListEmpty(i)) {
                        enabledCount++;
                    }
                }
            }

            // Prevent unchecking the last checked weekday
            if (enabledCount > 1) {
                // A day that is already empty has nothing to remove, so the method returns without
                // a refresh.
                final int itemCount = wnd.getViewModel().getItemCount(index, id);
                if (itemCount == 0) {
                    return;
                }

                // Remove all time periods for this weekday
                final ListViewModel vm = wnd.getViewModel();
                final TimeModeConfig targetConfig = vm.cache.get(id);
                if (targetConfig != null) {
                    final TimePeriodList periodList = targetConfig.lists[index];
                    // Clears the items while holding the list's own lock.
                    synchronized (periodList.items) {
                        periodList.items.clear();
                    }
                    vm.dirty = true;
                }

                // Find and remove the weekday view
                final View weekdayView = wnd.RequireRootView().findViewWithTag(new TimeWeekdayTag(index, id));
                if (weekdayView != null) {
                    final ViewGroup containerGroup = (ViewGroup) ViewLookup.findChild(view, R.id.weekday_group);
                    containerGroup.removeView(weekdayView);
                }

            } else {
                // Re-check the button to prevent unchecking
                group.check(checkedId);
                return;
            }
        }

        // Refresh weekdays display
        ManageUserTimeModeWnd.refreshWeekdays(wnd, view, id);
    }
}
