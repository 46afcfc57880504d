/*
 * Declares a two-argument Kotlin function type whose invoke takes and returns plain Objects.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface BinaryInvoker extends Function2<Object, Object, Object> {
    
    Object invoke(Object d, Object m);
}
