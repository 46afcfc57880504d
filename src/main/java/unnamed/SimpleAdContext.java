/*
 * Concrete zd1 with no behaviour of its own: the constructor hands its five collaborators to zd1
 * unchanged and in the same order.
 */
package unnamed;

import dramerex.c53;
import dramerex.cn0;
import dramerex.em2;
import dramerex.es0;
import dramerex.zd1;

public final class SimpleAdContext extends zd1 {

    public SimpleAdContext(
            em2 applicationContext,
            c53 bridge,
            es0 sessionId,
            ContextProvider applicationScope,
            cn0 eventSource
    ) {
        super(applicationContext, bridge, sessionId, applicationScope, eventSource);
    }
}
