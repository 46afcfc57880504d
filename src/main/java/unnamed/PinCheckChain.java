/*
 * A preference value as a flow: the value stored now (loader), then the value after each change of
 * its key (flow), as kotlinx onStart chains them. Collected through PrefFlows.observe, which reads
 * the values as PrefsAccess.getValue does and listens to the app's settings store.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PinCheckChain implements Flow {
    public final PreferenceValueLoader loader;
    public final PreferenceValueFlow flow;

    public PinCheckChain(PreferenceValueLoader loader, PreferenceValueFlow flow) {
        this.loader = loader;
        this.flow = flow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return PrefFlows.observe(flow.key, flow.defValue, flow.cls, flow.type).collect(collector, continuation);
    }
}
