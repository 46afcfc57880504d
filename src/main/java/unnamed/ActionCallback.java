/*
 * A three-argument callback (kotlin Function3) as the R8-merged lambdas implement it: composable
 * bodies (scope, composer, changed flags), suspend lambdas (two values and the continuation) and the
 * preference rows' change callbacks. Written once under the name the callers use, like
 * FactoryProvider for Function0.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface ActionCallback extends Function3<Object, Object, Object, Object> {
}
