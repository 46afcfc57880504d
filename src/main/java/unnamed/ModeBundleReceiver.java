/*
 * Applies dialog results to the time-mode store of a ManageUserTimeModeWnd. The byte mode chosen
 * at construction picks which result is handled: 0 for an AutoRefreshModel time-range edit, 1 for
 * a ModeNameDialog name, and any other value for a DeleteModeDialog. Each branch first checks the
 * request key against the dialog class name through j91.驂, reads its fields from the result
 * Bundle, changes the store's modes map and sets store.dirty. An edit then updates the matching
 * row, found by tag in the window's root view. Creating or deleting a mode instead rebuilds a
 * sorted list from the map and publishes it as a ModeListSnapshot through modeListState.
 */
package unnamed;

import androidx.fragment.app.FragmentResultListener;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.EditModeNameDlgFrg;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModeBundleReceiver implements FragmentResultListener {
    /**
     * Selects the branch taken in 鷯: 0, 1, or any other value.
     */
    public final byte mode;
    public final ManageUserTimeModeWnd wnd;

    public ModeBundleReceiver(ManageUserTimeModeWnd wnd, byte mode){
        this.mode = mode;
        this.wnd = wnd;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result){
        Long modeId;
        switch(this.mode){
            case 0:
                var manageWnd = this.wnd;
                var catBundle = kotlin.jvm.internal.Intrinsics.areEqual(requestKey, EditTimePeriodDialog.class.getName()) ? result.getBundle("ca") : null;
                if(catBundle != null){
                    // Both st and et being zero counts as no range, so the branch stops with store
                    // and row unchanged; for example st=0, et=0 yields null, while st=0, et=5
                    // still builds a TimeRange.
                    var timeRange = kotlin.jvm.internal.Intrinsics.areEqual(requestKey, EditTimePeriodDialog.class.getName()) ? (result.getLong("st") != 0 || result.getLong("et") != 0 ? new TimeRange(result.getLong("st"), result.getLong("et")) : null) : null;
                    if(timeRange != null){
                        modeId = catBundle.getLong("m");
                        var categoryIdx = catBundle.getInt("w");
                        Long rangeId = catBundle.getLong("pi");
                        var store = manageWnd.getStore();
                        var timeMode = store.cache.get(modeId);
                        if(timeMode != null){
                            var rangeList = timeMode.lists[categoryIdx];
                            // The replacement runs under the items list's monitor, so the index
                            // found stays valid for the set; an id missing from the list leaves
                            // the list unchanged, though dirty is still set because the mode
                            // exists.
                            synchronized (rangeList.items){
                                int index = rangeList.indexOfId(rangeId);
                                if(index >= 0){
                                    rangeList.items.set(index, timeRange);
                                }
                            }
                            store.dirty = true;
                        }
                        // The row is found by a tag equal to category, mode and the old range id,
                        // then retagged with the new range's serial so a later edit of the same
                        // row can find it again.
                        final var searchTag = new RangeTag(categoryIdx, modeId, rangeId);
                        ViewGroup row = manageWnd.RequireRootView().findViewWithTag(searchTag);
                        if(row != null){
                            row.setTag(new RangeTag(categoryIdx, modeId, timeRange.id));
                            ManageUserTimeModeWnd.showTimeRange(manageWnd, (TextView)ViewFinder3.requireView(row, 2131297719), timeRange);
                        }
                    }
                }
                break;
            case 1:
                manageWnd = this.wnd;
                var inputText = kotlin.jvm.internal.Intrinsics.areEqual(requestKey, EditModeNameDlgFrg.class.getName()) ? result.getString("nn") : null;
                // A null or empty name ends the branch with no change.
                if(inputText != null && inputText.length() != 0){
                    modeId = kotlin.jvm.internal.Intrinsics.areEqual(requestKey, EditModeNameDlgFrg.class.getName()) ? Long.valueOf(result.getLong("mid")) : null;
                    // A nonzero mid names an existing mode to rename; zero falls through to
                    // creating a new mode.
                    if(modeId != null && modeId != 0L){
                        var store = manageWnd.getStore();
                        var timeMode = store.cache.get(modeId);
                        if(timeMode != null){
                            synchronized (timeMode.lists){
                                timeMode.name = inputText;
                            }
                            store.dirty = true;
                        }
                        final var modeTag = new TimeModeTag(modeId);
                        ViewGroup modeRow = manageWnd.RequireRootView().findViewWithTag(modeTag);
                        if(modeRow != null){
                            var modeNameView = ViewFinder3.requireView(modeRow, 2131297563);
                            ((TextView)modeNameView).setText(inputText);
                        }
                    } else {
                        var store = manageWnd.getStore();
                        // Ids come from the static TimeMode.nextId counter, which is read and
                        // advanced here before the limit check below.
                        long newId = TimeModeConfig.lastModified;
                        TimeModeConfig.lastModified = newId + 1L;
                        var defaultRanges = (List)Collections.singletonList(new TimeRange(8, 17, 54));
                        var newMode = new TimeModeConfig(inputText, newId, true, null, defaultRanges, null, null, null, null, null);
                        var modeMap = store.cache;
                        // The new mode is stored only while modeMap.鷯 is below 10; otherwise
                        // nothing is stored and the displayed list is not rebuilt.
                        if(modeMap.getSize() < 10){
                            modeMap.set(newId, newMode);
                            var modeList = new ArrayList<TimeModeConfig>();
                            Object[] values = modeMap.values;
                            long[] metadata = modeMap.metadata;
                            int lastGroup = metadata.length - 2;
                            // walk the map's slot groups; a control byte below 0x80 marks an occupied slot
                            if(lastGroup >= 0){
                                int group = 0;
                                while(true){
                                    long slots = metadata[group];
                                    if((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L){
                                        // slotCount is 8 for every group before lastGroup and 7
                                        // for lastGroup itself: with metadata length 3, lastGroup
                                        // is 1, group 0 gives ~(-1)>>>31 = 0 and group 1 gives
                                        // ~0>>>31 = 1.
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for(int slot = 0; slot < slotCount; slot++){
                                            if((slots & 0xffL) < 128L){
                                                // The slot index is group*8 + slot, so group 1, slot
                                                // 2 reads values[10].
                                                modeList.add((TimeModeConfig)values[(group << 3) + slot]);
                                            }
                                            slots >>= 8;
                                        }
                                        if(slotCount != 8){
                                            break;
                                        }
                                    }
                                    if(group == lastGroup){
                                        break;
                                    }
                                    group++;
                                }
                            }
                            // The modes are collected in map order, so they are sorted before
                            // being published as the new snapshot.
                            TimeModeSorter.sort(modeList);
                            store.liveData.setValue(new LiveDataState(modeList));
                            store.dirty = true;
                        }
                    }
                }
                break;
            // Any mode other than 0 and 1 handles a DeleteModeDialog result.
            default:
                manageWnd = this.wnd;
                modeId = kotlin.jvm.internal.Intrinsics.areEqual(requestKey, DeleteConfirmDialog.class.getName()) ? Long.valueOf(result.getLong("mid")) : null;
                if(modeId != null && modeId != 0L){
                    var store = manageWnd.getStore();
                    var modeMap = store.cache;
                    // Deletion needs modeMap.鷯 above 1 and an existing mode for the id, so an
                    // unknown id, or 鷯 of 1 or less, changes nothing.
                    if(modeMap.getSize() > 1 && modeMap.get(modeId) != null){
                        modeMap.remove(modeId);
                        var modeList = new ArrayList<TimeModeConfig>();
                        Object[] values = modeMap.values;
                        long[] metadata = modeMap.metadata;
                        int lastGroup = metadata.length - 2;
                        // walk the map's slot groups; a control byte below 0x80 marks an occupied slot
                        if(lastGroup >= 0){
                            int group = 0;
                            while(true){
                                long slots = metadata[group];
                                // This is the same group walk as in the create branch; only
                                // occupied slots are collected, so the rebuilt list matches the
                                // map after modeMap.鑐 has run.
                                if((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L){
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for(int slot = 0; slot < slotCount; slot++){
                                        if((slots & 0xffL) < 128L){
                                            modeList.add((TimeModeConfig)values[(group << 3) + slot]);
                                        }
                                        slots >>= 8;
                                    }
                                    if(slotCount != 8){
                                        break;
                                    }
                                }
                                if(group == lastGroup){
                                    break;
                                }
                                group++;
                            }
                        }
                        TimeModeSorter.sort(modeList);
                        store.liveData.setValue(new LiveDataState(modeList));
                        store.dirty = true;
                    }
                }
        }

    }
}
