/*
 * Suspension frame for AutoBackupFrg.updateBackupSummary: it keeps the fragment and saved locals
 * (a Context, a TextView and a flag), and on resume it stores the value in L$0, sets the sign bit
 * of label and calls that method again with itself.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public final class TextUpdateContinuation extends InterceptedContinuation {
    public Object L$0;
    public Context L$1;
    public TextView L$2;
    public boolean Z$0;
    public int label;
    public final AutoBackupFrg this$0;

    @Override // unnamed.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return AutoBackupFrg.updateBackupSummary(this.this$0, this);
    }

    public TextUpdateContinuation(AutoBackupFrg autoBackupFrg, InterceptedContinuation continuation) {
        super(continuation);
        this.this$0 = autoBackupFrg;
    }
}
