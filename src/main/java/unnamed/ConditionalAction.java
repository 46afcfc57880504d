/*
 * Performs one of four small actions on a stored target and index, picked by kind. invoke returns
 * Unit for the side-effect kinds and a computed value for the others.
 */
package unnamed;

import android.widget.AdapterView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final byte kind;
    public final Object target;
    public final int index;

    public ConditionalAction(Object target, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    /**
     * This constructor always selects kind 1, the visibility check.
     */
    public ConditionalAction(int index, StickyGridHeadersGridView dhl) {
        this.kind = 1;
        this.index = index;
        this.target = dhl;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                StepDetailHandler dh = (StepDetailHandler) target;
                dh.restoreDays.setIntValue(index);
                return Unit.INSTANCE;
            }
            case 1: {
                // The visible range is inclusive at both ends: with first 3 and last 7, index 7
                // gives true and index 8 gives false.
                int position = index;
                AdapterView<?> listView = (StickyGridHeadersGridView) target;
                int first = listView.getFirstVisiblePosition();
                int last = listView.getLastVisiblePosition();
                return position >= first && position <= last;
            }
            case 2: {
                NodeContext dn = (NodeContext) target;
                return ((IndexedItems) dn.owner).items.getItem(index);
            }
            default: {
                BaseApplication application = (BaseApplication) target;
                int level = index;
                // Only levels 10 and 15 are logged, as TRIM_MEMORY_RUNNING_LOW and
                // TRIM_MEMORY_RUNNING_CRITICAL; every other level returns Unit without logging.
                if (10 == level || 15 == level) {
                    BaseApplication app = BaseApplication.instance;
                    DebugLog.log(application, 5 == level ? "TRIM_MEMORY_RUNNING_MODERATE" : 10 == level ? "TRIM_MEMORY_RUNNING_LOW" : 15 == level ? "TRIM_MEMORY_RUNNING_CRITICAL" : 20 == level ? "TRIM_MEMORY_UI_HIDDEN" : 40 == level ? "TRIM_MEMORY_BACKGROUND" : 60 == level ? "TRIM_MEMORY_MODERATE" : 80 == level ? "TRIM_MEMORY_COMPLETE" : StringUtils3.join("TRIM_UNKNOWN(", level, ")"));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
