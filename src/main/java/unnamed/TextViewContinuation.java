/*
 * Continuation frame for AutoExportFragment.updateAutoExportSummary. It holds the context, text
 * views and flag that the method keeps across suspensions.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public final class TextViewContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public Context context;
    public TextView textView1;
    public TextView textView2;
    public boolean enabled;
    public final AutoExportFragment fragment;

    public TextViewContinuation(final AutoExportFragment fragment, final InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object v) {
        this.result = v;
        // Sets the sign bit of label before control re-enters updateAutoExportSummary with this
        // same frame and the result just stored.
        this.label |= Integer.MIN_VALUE;
        return AutoExportFragment.updateAutoExportSummary(this.fragment, this);
    }
}
