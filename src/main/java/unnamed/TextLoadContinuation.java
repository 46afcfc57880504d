/*
 * Continuation object for PrefsFragment2.refreshLabel, with fields for a context, a text view and
 * a loaded flag alongside the result and label.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public final class TextLoadContinuation extends ContinuationImpl2 {
    public Object result;
    public final PrefsFragment2 owner;
    public int label;
    public Context context;
    public TextView textView;
    public boolean loaded;

    public TextLoadContinuation(PrefsFragment2 prefsFragment, ContinuationImpl2 completion) {
        super(completion);
        this.owner = prefsFragment;
    }

    @Override
    public Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Stores the result and sets the sign bit of label before handing this object back to
        // refreshLabel.
        this.label |= Integer.MIN_VALUE;
        final int i = PrefsFragment2.initialFlag;
        return owner.refreshLabel(this);
    }
}
