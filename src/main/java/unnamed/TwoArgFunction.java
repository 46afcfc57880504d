/*
 * The two-argument function role of the decompiled lambda classes (CaseLambda, BubbleSettingsComposable,
 * ComposeLambda6, ...): a kotlin Function2 over untyped arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface TwoArgFunction extends Function2<Object, Object, Object>, BinaryInvoker {
}
