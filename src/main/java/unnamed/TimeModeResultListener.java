/*
 * Handles fragment results for ManageUserTimeModeWnd, where kind selects one of three handlers.
 * Each handler acts only when the request key equals the class name of the dialog it expects. Kind
 * 0 replaces an edited time period, kind 1 renames a mode or adds a new one, and any other kind
 * deletes a mode. Every change is applied to the window's ListViewModel and sets dirty. Adding or
 * deleting a mode pushes a newly sorted TimeModeList to modesState, while renames and period edits
 * update the visible row found by its view tag.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.LongObjectMap;
import androidx.collection.MutableLongObjectMap;
import androidx.fragment.app.FragmentResultListener;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimeModeResultListener implements FragmentResultListener {
    public final int kind;
    public final ManageUserTimeModeWnd wnd;

    public TimeModeResultListener(ManageUserTimeModeWnd wnd, int kind) {
        this.kind = kind;
        this.wnd = wnd;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        View view = null;
        switch (this.kind) {
            case 0: {
                ManageUserTimeModeWnd wnd = this.wnd;
                int initFlag = ManageUserTimeModeWnd.INIT_FLAG;
                Bundle bundle2 = null;
                // The nested "ca" bundle identifies which period was edited; for any other key
                // bundle2 stays null and nothing happens.
                if (requestKey.equals(EditTimePeriodDialog.class.getName())) {
                    bundle2 = bundle.getBundle("ca");
                }
                if (bundle2 != null) {
                    TimeWindow timeWindow = null;
                    if (requestKey.equals(EditTimePeriodDialog.class.getName())) {
                        long start = bundle.getLong("st");
                        long end = bundle.getLong("et");
                        // Only start and end both 0 yield no window, which ends the handling; a
                        // pair with just one side 0 still builds a TimeWindow.
                        if (!(start == 0 && end == 0)) {
                            timeWindow = new TimeWindow(start, end);
                        }
                    }
                    if (timeWindow != null) {
                        // "m", "w" and "pi" give the mode id, the index into the mode's
                        // periodLists array and the id of the period to replace.
                        long modeId = bundle2.getLong("m");
                        int listIndex = bundle2.getInt("w");
                        long periodId = bundle2.getLong("pi");
                        ListViewModel viewModel = wnd.getViewModel();
                        TimeModeConfig config = (TimeModeConfig) viewModel.modes.欞(modeId);
                        if (config != null) {
                            TimePeriodList timePeriodList = config.periodLists[listIndex];
                            // The period is replaced while holding the lock on the list; if the id
                            // is no longer present (index below 0), the list is left unchanged but
                            // the model is still marked dirty.
                            synchronized (timePeriodList.periods) {
                                int index = timePeriodList.indexOf(periodId);
                                if (index >= 0) {
                                    timePeriodList.periods.set(index, timeWindow);
                                }
                            }
                            viewModel.dirty = true;
                        }
                        // findViewWithTag matches tags by equals, so a new PeriodTag built from
                        // the old period id finds the row. The lookup runs even when the mode was
                        // not found in the model.
                        PeriodTag periodTag = new PeriodTag(listIndex, modeId, periodId);
                        View found = (ViewGroup) wnd.RequireRootView().findViewWithTag(periodTag);
                        if (found != null) {
                            view = found;
                        }
                        if (view != null) {
                            // The row is retagged with the new window's id so that a later edit of
                            // the same row can find it, and then its period text is refreshed.
                            view.setTag(new PeriodTag(listIndex, modeId, timeWindow.id));
                            ManageUserTimeModeWnd.setPeriodText(wnd, (TextView) ViewFinder2.requireView(view, R.id.period), timeWindow);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                ManageUserTimeModeWnd wnd2 = this.wnd;
                int initFlag = ManageUserTimeModeWnd.INIT_FLAG;
                if (requestKey.equals(AppDetailFragment.class.getName())) {
                    // A missing or empty "nn" name ends the handling for both rename and add.
                    String after = bundle.getString("nn");
                    if (after == null || after.length() == 0) {
                        return;
                    }
                    long before = !requestKey.equals(AppDetailFragment.class.getName()) ? 0 : bundle.getLong("mid");
                    // A non-zero "mid" renames that mode, while 0 creates a new one.
                    if (before != 0) {
                        // Rename an existing mode
                        ListViewModel viewModel = wnd2.getViewModel();
                        TimeModeConfig config = (TimeModeConfig) viewModel.modes.欞(before);
                        if (config != null) {
                            synchronized (config.periodLists) {
                                config.name = after;
                            }
                            viewModel.dirty = true;
                        }
                        // The visible row tagged with this mode id shows the new name in its
                        // R.id.mode text; if no such row exists, only the model changes.
                        ModeTag modeTag = new ModeTag(before);
                        View modeView = (ViewGroup) wnd2.RequireRootView().findViewWithTag(modeTag);
                        if (modeView != null) {
                            ((TextView) ViewFinder2.requireView(modeView, R.id.mode)).setText(after);
                            return;
                        }
                        return;
                    }
                    // Add a new mode with a default period
                    ListViewModel viewModel = wnd2.getViewModel();
                    int marker = TimeModeConfig.MARKER;
                    // The static counter TimeModeConfig.nextId is read and then incremented, so
                    // each added mode gets the next id; a new mode starts with one period,
                    // TimeWindow(8, 17, 54).
                    long newId = TimeModeConfig.nextId;
                    TimeModeConfig.nextId = newId + 1L;
                    List periods = Collections.singletonList(new TimeWindow(8, 17, 54));
                    TimeModeConfig config = new TimeModeConfig(after, newId, true, null, periods, null, null, null, null, null);
                    MutableLongObjectMap map = viewModel.modes;
                    // The mode is inserted only while map.鷖 is below 10; otherwise the result is
                    // dropped and neither the model nor the list changes.
                    if (map.鷖 < 10) {
                        int slot = map.鐼(newId);
                        // The slot returned by map.鐼 receives the id in map.孌 and the config in
                        // map.鐼, both at the same index.
                        map.孌[slot] = newId;
                        map.鐼[slot] = config;
                        ArrayList list = new ArrayList<>();
                        Object[] values = map.鐼;
                        long[] metadata = map.欞;
                        // Metadata words from 0 to length - 2 are read as groups of eight bytes,
                        // one byte per slot. A group is skipped when every byte has its top bit
                        // set and its lowest bit clear. Otherwise, each byte below 128 marks a
                        // slot whose config, at index groupIndex * 8 + slotIndex, is collected.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int groupIndex = 0;
                            while (true) {
                                long group = metadata[groupIndex];
                                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                    // count is 8 for every group except the last, which gets 7.
                                    // For example, with lastIndex 3 and groupIndex 1, ~(1 - 3) = 1
                                    // and 1 >>> 31 = 0. At groupIndex 3, ~0 = -1 and -1 >>> 31 =
                                    // 1.
                                    int count = 8 - (~(groupIndex - lastIndex) >>> 31);
                                    for (int slotIndex = 0; slotIndex < count; slotIndex++) {
                                        if ((group & 0xffL) < 128L) {
                                            list.add((TimeModeConfig) values[(groupIndex << 3) + slotIndex]);
                                        }
                                        group >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break;
                                }
                                groupIndex++;
                            }
                        }
                        // The collected configs are sorted and published as a new TimeModeList, so
                        // modesState includes the added mode.
                        ListUtils.sort(list);
                        viewModel.modesState.update(new TimeModeList(list));
                        viewModel.dirty = true;
                    }
                    return;
                }
                return;
            }
            default: {
                ManageUserTimeModeWnd wnd3 = this.wnd;
                int initFlag = ManageUserTimeModeWnd.INIT_FLAG;
                long modeId;
                if (requestKey.equals(DeleteConfirmDialog.class.getName())) {
                    modeId = bundle.getLong("mid");
                } else {
                    modeId = 0L;
                }
                if (modeId != 0) {
                    ListViewModel viewModel = wnd3.getViewModel();
                    LongObjectMap map = viewModel.modes;
                    // The last remaining mode is never deleted
                    if (map.鷖 > 1 && map.欞(modeId) != null) {
                        // The lookup is done inline. The id's hash is spread, its low 7 bits
                        // become the tag to search for in the metadata, and the remaining bits
                        // ANDed with map.驤 give the first probe position.
                        int hash = Long.hashCode(modeId) * -862048943;
                        int spread = hash ^ hash << 16;
                        int lowBits = spread & 0x7f;
                        int capacity = map.驤;
                        int probeOffset = spread >>> 7 & capacity;
                        int probeIndex = 0;
                        while (true) {
                            long[] metadata = map.欞;
                            int groupSlot = probeOffset >> 3;
                            int groupShift = (probeOffset & 7) << 3;
                            long group = metadata[groupSlot] >>> groupShift
                                    | metadata[groupSlot + 1] << 64 - groupShift & -(long) groupShift >> 63;
                            // Multiplying by 72340172838076673, which is 0x0101010101010101,
                            // copies lowBits into all eight bytes, so the XOR produces a zero byte
                            // wherever the metadata byte equals the tag. The subtraction step then
                            // sets the top bit of each zero byte.
                            long matchBits = lowBits * 72340172838076673L ^ group;
                            long matches = matchBits - 72340172838076673L & ~matchBits & 0x8080808080808080L;
                            while (true) {
                                int index;
                                if (matches != 0L) {
                                    // Matching tags do not prove a match, so the stored id in
                                    // map.孌 is compared as well; on a mismatch, the lowest match
                                    // bit is cleared and the next candidate is tried.
                                    index = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & capacity;
                                    if (map.孌[index] != modeId) {
                                        matches &= matches - 1L;
                                        continue;
                                    }
                                } else {
                                    // When no matches remain, the search ends with index -1 only
                                    // if the group has a byte with its top bit set and bit 1
                                    // clear. Otherwise the probe moves on by a stride that grows
                                    // by 8 each step (8, 16, 24), wrapped by the mask.
                                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                                        probeIndex += 8;
                                        probeOffset = probeOffset + probeIndex & capacity;
                                        break;
                                    }
                                    index = -1;
                                }
                                if (index >= 0) {
                                    // Removal decrements map.鷖, writes 254 into the slot's
                                    // metadata byte, stores the updated word at a second index
                                    // computed from (index - 7) & mask as well, and clears the
                                    // slot's value.
                                    map.鷖--;
                                    long[] meta = map.欞;
                                    int mask = map.驤;
                                    int metaIndex = index >> 3;
                                    int metaShift = (index & 7) << 3;
                                    meta[(index - 7 & mask) + (mask & 7) >> 3] = meta[metaIndex] = meta[metaIndex]
                                            & ~(255L << metaShift) | 254L << metaShift;
                                    Object[] values = map.鐼;
                                    Object removed = values[index];
                                    values[index] = null;
                                }
                                // The same group scan used when adding rebuilds, sorts and
                                // publishes the list, whether or not a slot was removed.
                                ArrayList list = new ArrayList<>();
                                Object[] values = map.鐼;
                                long[] meta = map.欞;
                                int lastIndex = meta.length - 2;
                                if (lastIndex >= 0) {
                                    int groupIndex = 0;
                                    while (true) {
                                        long slots = meta[groupIndex];
                                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                            int count = 8 - (~(groupIndex - lastIndex) >>> 31);
                                            for (int slotIndex = 0; slotIndex < count; slotIndex++) {
                                                if ((slots & 0xffL) < 128L) {
                                                    list.add((TimeModeConfig) values[(groupIndex << 3) + slotIndex]);
                                                }
                                                slots >>= 8;
                                            }
                                            if (count != 8) {
                                                break;
                                            }
                                        }
                                        if (groupIndex == lastIndex) {
                                            break;
                                        }
                                        groupIndex++;
                                    }
                                }
                                ListUtils.sort(list);
                                viewModel.modesState.update(new TimeModeList(list));
                                viewModel.dirty = true;
                                return;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
