/*
 * Continuation of ComponentHolder2.renderChart (the category chart widget's render step). It keeps
 * the inflated root and chart views across the suspension on the main dispatcher; invokeSuspend
 * stores the result, sets the top bit of label and calls renderChart again with itself.
 */
package unnamed;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChartRenderContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public View rootView;
    public View chartView;
    public final ComponentHolder2 owner;

    public ChartRenderContinuation(final ComponentHolder2 owner, final Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        result = o;
        label |= 0x80000000;
        return owner.renderChart(this);
    }
}
