/*
 * Handles two kinds of clicks in the time mode editor, chosen by kind. Kind 0 copies one day's
 * time periods onto the other days of the same mode and redraws those days. Any other kind deletes
 * one time slot from its day and removes the slot's view. Both find the mode through the host
 * window's view model cache and set its changed flag only when the model was altered.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

import java.util.List;

public final class TimeModeClickListener implements View.OnClickListener {
    /**
     * For kind 0 this is the window passed on to populateDay, and extra is a LayoutInflater. For
     * other kinds it is the slot's container, and extra is the slot view.
     */
    public final KeyEvent.Callback target;
    public final int kind;
    public final ManageUserTimeModeWnd hostWnd;
    public final Object extra;

    public TimeModeClickListener(ManageUserTimeModeWnd  hostWnd, KeyEvent.Callback target, Object extra, int kind) {
        this.kind = kind;
        this.hostWnd = hostWnd;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0 -> {
                final ManageUserTimeModeWnd targetWnd = (ManageUserTimeModeWnd) this.target;
                final LayoutInflater inflater = (LayoutInflater) extra;
                // nearest ancestor carrying a day tag
                DayTag tag = null;
                // The walk starts at the clicked view itself. If no ancestor carries a DayTag, the
                // click does nothing.
                for (View current = view; current != null; current = (View) current.getParent()) {
                    Object viewTag = current.getTag();
                    if (viewTag instanceof DayTag dayTag) {
                        tag = dayTag;
                        break;
                    }
                }
                if (tag != null) {
                    final int sourceDay = tag.dayIndex;
                    final long modeId = tag.modeId;
                    final ListViewModel vm = this.hostWnd.getViewModel();
                    // A mode missing from the cache skips the copy but still reaches the redraw
                    // lookup below.
                    TimeModeConfig config = (TimeModeConfig) vm.cache.get(modeId);
                    if (config != null) {
                        final TimePeriodList[] lists = config.lists;
                        final TimePeriodList sourceList = lists[sourceDay];
                        final List snapshot;
                        synchronized (sourceList.periods) {
                            // The source periods are taken under their lock before any other day
                            // is replaced.
                            snapshot = BoolArrays.copyList(sourceList.periods);
                        }
                        // copy the source day's periods to every other day that already has periods
                        for (int index = 0; index < 7; ++index) {
                            if (index != sourceDay) {
                                final TimePeriodList targetList = lists[index];
                                final boolean isEmpty;
                                synchronized (targetList.periods) {
                                    isEmpty = targetList.periods.size() == 0;
                                }
                                if (!isEmpty) {
                                    targetList.replaceAll(snapshot);
                                }
                            }
                        }
                        vm.changed = true;
                    }
                    final TimeModeConfig updatedConfig = (TimeModeConfig) this.hostWnd.getViewModel().cache.get(modeId);
                    if (updatedConfig != null) {
                        for (int index = 0; index < 7; ++index) {
                            if (index != sourceDay) {
                                final DayTag targetTag = new DayTag(index, modeId);
                                // findViewWithTag matches tags with equals, so a freshly built
                                // DayTag finds a day container only through DayTag's equality on
                                // day and mode.
                                final ViewGroup dayContainer = (ViewGroup) this.hostWnd.RequireRootView().findViewWithTag(targetTag);
                                if (dayContainer != null) {
                                    ManageUserTimeModeWnd.populateDay(hostWnd, inflater, targetWnd, dayContainer, updatedConfig, index);
                                }
                            }
                        }

                    }
                }
            }
            default -> {
                final ViewGroup container = (ViewGroup) this.target;
                final View slotView = (View) this.extra;
                SlotTag slotTag = ManageUserTimeModeWnd.getSlotTag(view);
                if (slotTag != null) {
                    final ListViewModel vm = this.hostWnd.getViewModel();
                    final long modeId = slotTag.modeId;
                    final int dayIndex = slotTag.dayIndex;
                    final long startTime = slotTag.startTime;
                    TimeModeConfig config = (TimeModeConfig) vm.cache.get(modeId);
                    boolean mutated = false;
                    if (config != null) {
                        TimePeriodList list = config.lists[dayIndex];
                        synchronized (list.periods) {
                            // The slot is located by its start time. An index outside the list
                            // leaves the model alone and the changed flag unset.
                            int idx = list.indexOfStart(startTime);
                            if (idx >= 0 && idx < list.periods.size()) {
                                list.periods.remove(idx);
                                mutated = true;
                            }
                        }
                    }
                    if (mutated) {
                        vm.changed = true;
                    }
                    // The view is removed and onSlotRemoved is called whenever the slot had a
                    // SlotTag, even if the model held no matching period.
                    container.removeView(slotView);
                    this.hostWnd.onSlotRemoved(container);

                }
            }
        }

    }
}
