/*
 * Observers of ListFrg (the time-mode rows under the usage chart; wrapped by ObserverWrapper kind
 * 16): kind 0 = the log view model's end value (the period under the chart cursor) changed: the
 * rows show that period; 1 = the selected time mode changed: the rows rebind (activated row);
 * 2 = a new LoadResult: the rows show the current period of it. CategoryAppsListFrg's observers
 * (loading state 0, categories 1) are not written here yet.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.ListFrg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ObserverLambda implements Function1 {
    public final Object target;
    public final int kind;

    public ObserverLambda(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (!(target instanceof ListFrg)) {
            throw new IllegalStateException("ObserverLambda for " + target.getClass().getName() + " kind " + kind);
        }
        ListFrg frg = (ListFrg) this.target;
        switch (kind) {
            case 0:
                frg.selectDate(value instanceof Number ? ((Number) value).longValue() : 0L);
                break;
            case 1:
                ((UsageLogAdapter) frg.adapterLazy$delegate.getValue()).notifyDataSetChanged();
                break;
            default: {
                Object end = ((TimestampHolder) frg.logViewModelLazy$delegate.getValue()).endValue.getValue();
                frg.selectDate(end instanceof Number ? ((Number) end).longValue() : 0L);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
