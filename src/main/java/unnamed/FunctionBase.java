/*
 * The Kotlin lambda base under the name the decompiled function classes extend (`extends
 * FunctionBase` with `super(arity)`): kotlin.jvm.internal.Lambda, which carries the arity.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class FunctionBase extends Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
