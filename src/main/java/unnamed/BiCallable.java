/*
 * A two-argument block, (a, b) -> result: the Compose content lambda (composer, changed flags)
 * and the suspend lambda (value, continuation) roles. Raw, so it passes wherever a Function2 is taken.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface BiCallable extends Function2 {
}
