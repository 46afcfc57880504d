/*
 * Holds the suspended state of WidgetSupport.updateAppWidget: the L$ and I$ fields keep values
 * across suspension, and label records the step. invokeSuspend stores the result, sets the sign
 * bit of label and calls updateAppWidget again with this object.
 */
package unnamed;

import androidx.glance.appwidget.AppWidgetId;

public final class SuspendStateMachine2 extends InterceptedContinuation {
    public WidgetUpdateState L$0;
    public Object result;
    public int I$0;
    public AppWidgetId L$1;
    public int label;
    public final WidgetSupport this$0;

    public SuspendStateMachine2(final WidgetSupport widgetSupport, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.this$0 = widgetSupport;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateAppWidget(null, 0, this);
    }
}
