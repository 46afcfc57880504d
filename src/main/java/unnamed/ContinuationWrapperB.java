/*
 * The LiveData Observer adapter of a Kotlin function (Kotlin's `Observer { fn(it) }`): every kind
 * (the number of the call site it was compiled for) forwards each new value to the function.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ContinuationWrapperB implements Observer<Object> {
    public final Object function;
    public final int kind;

    public ContinuationWrapperB(Object function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ((Function1) function).invoke(value);
    }
}
