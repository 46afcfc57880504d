/*
 * Base of the compiled Kotlin lambdas as the decompiled files name it: kotlin.jvm.internal.Lambda (the arity is
 * passed up; each subclass implements its FunctionN and its invoke).
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase<R> extends Lambda<R> {

    public LambdaBase(int arity) {
        super(arity);
    }
}
