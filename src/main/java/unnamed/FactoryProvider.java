/*
 * A value producer with no argument: the name the decompiled view-model and view suppliers implement for
 * Kotlin's Function0 (invoke()).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface FactoryProvider<R> extends Function0<R> {
}
