/*
 * Maps each change of the over-use PIN (kind 3, PinGuard.checkPin) to whether a PIN is stored now
 * (PinGuard.hasOverUsePin).
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowOperator implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;
    public final Context context;
    public final byte kind;

    public FlowOperator(kotlinx.coroutines.flow.Flow upstream, Context context, byte kind) {
        this.upstream = upstream;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return upstream.collect((value, cont) -> collector.emit(PinGuard.hasOverUsePin(context), cont), continuation);
    }
}
