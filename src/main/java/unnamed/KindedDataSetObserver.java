/*
 * Forwards DataSetObserver events to one target object, and kind chooses both the target's cast
 * type and the reaction. onChanged and onInvalidated mirror each other case by case. Adapter
 * targets drop cached state or rebuild their groups and then pass the matching notify call on. The
 * popup target re-shows itself on change, but only if it is already showing, and dismisses itself
 * on invalidation.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.tonicartos.widget.stickygridheaders.dhl;

public final class KindedDataSetObserver extends DataSetObserver {

    public final byte kind;

    public final Object target;

    public KindedDataSetObserver(Object target, byte key) {
        super();

        this.kind = key;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        // A kind that does not match the target's real class fails with ClassCastException on the
        // first event.
        switch (kind) {
            case 2: {
                var groupAdapter = (GroupAdapter) target;
                // The cache and entries are cleared before notifying, so listeners never read
                // stale groups.
                groupAdapter.cachedGroup = null;
                groupAdapter.entries.clear();
                groupAdapter.notifyDataSetChanged();
                break;
            }

            case 3: {
                var headerAdapter = (dhl) target;
                // Case 3 sets the same three fields to the same values on both events.
                headerAdapter.玁 = 0;
                headerAdapter.纙 = null;
                headerAdapter.驊 = 0x8000000000000000L;
                break;
            }

            case 5: {
                var distinctAdapter = (DistinctItemAdapter) target;
                // Groups are rebuilt from source before notifying, so listeners see the new
                // grouping.
                distinctAdapter.groups = distinctAdapter.buildGroups(distinctAdapter.source);
                distinctAdapter.notifyDataSetChanged();
                break;
            }

            case 0: {
                var listAdapter = (ListAdapter) target;
                // Change marks the list valid again, while invalidation (case 0 below) clears the
                // flag.
                listAdapter.valid = true;
                listAdapter.notifyDataSetChanged();
                break;
            }

            case 1: {
                var popupWindow = (ListPopupWindow) target;

                // Calling show on a popup that is not showing would open it, so only a visible
                // popup is refreshed.
                if (popupWindow.popupWindow.isShowing()) {
                    popupWindow.show();
                }

                break;
            }

            case 4: {
                ((ObservableAdapter) target).notifyDataSetChanged();
                break;
            }

            default: {
                ((ViewPager) target).鷯();
                break;
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (kind) {
            case 2: {
                var groupAdapter = (GroupAdapter) target;
                groupAdapter.cachedGroup = null;
                groupAdapter.entries.clear();
                // Unlike onChanged, invalidation also clears valid.
                groupAdapter.valid = false;
                groupAdapter.notifyDataSetInvalidated();
                break;
            }

            case 3: {
                var headerAdapter = (dhl) target;
                headerAdapter.玁 = 0;
                headerAdapter.纙 = null;
                headerAdapter.驊 = 0x8000000000000000L;
                break;
            }

            case 5: {
                var distinctAdapter = (DistinctItemAdapter) target;
                distinctAdapter.groups = distinctAdapter.buildGroups(distinctAdapter.source);
                distinctAdapter.notifyDataSetInvalidated();
                break;
            }

            case 1: {
                ((ListPopupWindow) target).dismiss();
                break;
            }

            case 0: {
                var listAdapter = (ListAdapter) target;
                listAdapter.valid = false;
                listAdapter.notifyDataSetInvalidated();
                break;
            }

            case 4: {
                ((ObservableAdapter) target).notifyDataSetInvalidated();
                break;
            }

            default: {
                ((ViewPager) target).鷯();
                break;
            }
        }
    }
}
