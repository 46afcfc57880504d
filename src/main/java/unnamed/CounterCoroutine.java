/*
 * A two-argument suspend lambda that reads a native counter. Mode 0 returns the current value, and
 * any other mode calls the increment-and-get native method and returns its result. Both modes take
 * a NativeCounter from the state's holder and pass its handle to the native library. invoke uses
 * create to make a fresh instance with the same mode and runs that instance, so no two calls share
 * one.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CounterCoroutine extends SuspendLambda implements BinaryInvoker {
    public final byte mode;
    public final CounterState state;

    public CounterCoroutine(CounterState counterState, Continuation resumableContinuation2, byte b) {
        // The arity of 2 matches invoke's (scope, continuation) pair.
        super(2, resumableContinuation2);
        this.mode = b;
        this.state = counterState;
    }

    @Override
    public final Continuation create(Object obj, Continuation resumableContinuation2) {
        // The mode is carried over so the fresh instance performs the same operation.
        byte b = this.mode;
        CounterState counterState = this.state;
        switch (b) {
            case 0:
                return new CounterCoroutine(counterState, resumableContinuation2, (byte) 0);
            default:
                return new CounterCoroutine(counterState, resumableContinuation2, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        UnitValue unit = UnitValue.instance;
        Scope scope = (Scope) obj;
        Continuation resumableContinuation2 = (Continuation) obj2;
        switch (b) {
            case 0:
                // The two branches are identical because create has already picked the mode; the
                // scope is not used.
                return ((CounterCoroutine) create(scope, resumableContinuation2)).invokeSuspend(unit);
            default:
                return ((CounterCoroutine) create(scope, resumableContinuation2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // The resume value goes through ResultChecks.checkResult before the native counter
                // is touched.
                ResultChecks.checkResult(obj);
                NativeCounter value = (NativeCounter) this.state.holder.getValue();
                int nativeGetCounterValue = value.lib.nativeGetCounterValue(value.handle);
                // The native int is returned as a boxed Integer.
                return new Integer(nativeGetCounterValue);
            default:
                ResultChecks.checkResult(obj);
                NativeCounter value2 = (NativeCounter) this.state.holder.getValue();
                int nativeIncrementAndGetCounterValue = value2.lib.nativeIncrementAndGetCounterValue(value2.handle);
                return new Integer(nativeIncrementAndGetCounterValue);
        }
    }
}
