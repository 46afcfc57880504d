/*
 * Kotlin function type over seven arguments, including a Composer, that returns a result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public interface ParamFunction7 extends kotlin.Function {
    Object apply(SizeProvider p1, Object p2, Object p3, Object p4, Boolean p5, Composer p6, Integer p7);
}
