/*
 * Subclass of dramerex.tm that adds no behaviour. Its constructor forwards the context,
 * context provider, configuration, event bus and the three dependencies to the parent unchanged.
 */
package unnamed;

import dramerex.cg0;
import dramerex.cn0;
import dramerex.lj2;

import android.content.Context;

public final class TopApiTm extends dramerex.tm {
    public TopApiTm(Context context, ContextProvider contextProvider, HeartBeatStorage adConfig2, cg0 cgDependency, AdEventBus adEventBus, cn0 cnDependency, lj2 ljDependency) {
        super(context, contextProvider, adConfig2, cgDependency, adEventBus, cnDependency, ljDependency);
    }
}
