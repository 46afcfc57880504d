/*
 * Callback used by the location timeline fragment, with kind choosing its job. Kind 0 takes an
 * Integer position, marks the controller busy and scrolls to that position. Any other kind takes a
 * Cursor, hands it to the fragment's adapter with a throttle snapshot, updates visibility and then
 * restores or resets the selected position. Both paths return des.欞.
 */
package unnamed;

import android.database.Cursor;

import androidx.cursoradapter.widget.CursorAdapter;

import com.lorsaza.gphone.uninstaller.loc.ui.LocTimelineFrg;

/**
 * 位置时间线界面的回调
 */
public final class LocTimelineCallback implements dh {

    public final int kind;
    public final LocTimelineFrg fragment;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
        case 0: {
            Integer pos = (Integer) value;
            // Busy is set even when the position is negative and no scroll follows.
            fragment.binding.controller.setBusy(true);
            if (pos.intValue() >= 0) {
                fragment.binding.controller.scrollTo(pos.intValue());
            }
            return des.欞;
        }
        default: {
            Cursor cur = (Cursor) value;
            fragment.prepareAdapter();
            CursorAdapter ad = fragment.adapter;
            // 游标变化时重新加载
            if (ad.mCursor != cur) {
                CursorData cursorData = fragment.viewModel().cursorData;
                Throttle throttle;
                // The throttle is read under its own lock; an empty entries array passes null
                // instead of a snapshot.
                synchronized (cursorData.throttle) {
                    Throttle filter = cursorData.throttle;
                    throttle = filter.entries.length == 0 ? null : filter.snapshot();
                }
                TimelineAdapter tlAdapter = fragment.adapter;
                tlAdapter.setCursor(cur, throttle);
                // The second visibility flag follows hasData(), which is checked after the new
                // cursor is set.
                if (fragment.hasData()) {
                    fragment.updateVisibility(true, true);
                } else {
                    fragment.updateVisibility(true, false);
                }
                // A null cursor counts as zero rows, so no stored selection can pass the range
                // check.
                int count = 0;
                if (cur != null) {
                    count = cur.getCount();
                }
                Integer selectPos = (Integer) fragment.viewModel().selectedPosition.getValue();
                // A null selection picks row 0. A stored index in [0, count) is posted to the
                // fragment as CoroutineTask2 with code 19. An out-of-range index falls back to row
                // 0 if rows exist, and otherwise clears the selection with -1. For example, a
                // stored 5 with 3 rows selects row 0.
                if (selectPos == null) {
                    // 自动选择位置
                    fragment.selectPosition(0, true);
                } else if (selectPos.intValue() >= 0 && selectPos.intValue() < count) {
                    TaskRunner.post(
                            fragment,
                            new CoroutineTask2(
                                    fragment,
                                    selectPos,
                                    null,
                                    19
                            )
                    );
                } else if (count > 0) {
                    // 需要选择新位置
                    fragment.selectPosition(0, true);
                } else {
                    // 完全没有数据
                    fragment.clearSelection(-1);
                }
            }
            return des.欞;
        }
        }
    }

    public LocTimelineCallback(LocTimelineFrg locTimelineFrg, int kind) {
        this.kind = kind;
        this.fragment = locTimelineFrg;
    }
}
