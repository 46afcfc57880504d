/*
 * Singleton callable reference to FlowCollector.emit taking three arguments: invoke casts the
 * first to the collector and passes the value and continuation straight through, returning
 * whatever emit returns.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class CyaEmitReference extends ReflectedProperty implements Function3 {

    public static final CyaEmitReference INSTANCE = new CyaEmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return ((FlowCollector) p0).emit(p1, (Continuation) p2);
    }

    public CyaEmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
