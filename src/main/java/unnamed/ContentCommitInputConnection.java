/*
 * Input connection that forwards commitContent to the wrapped target.
 */
package unnamed;

import android.os.Bundle;
import android.view.inputmethod.InputContentInfo;

public class ContentCommitInputConnection extends DelegatingInputConnection {
    public ContentCommitInputConnection(ContentInputTarget target, ContinuationDispatcher dispatcher) {
        super(target, dispatcher);
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        ContentInputTarget target = this.inputConnection;
        // With no target, the commit is reported as not handled by returning false.
        return target != null && target.commitContent(inputContentInfo, flags, opts);
    }
}
