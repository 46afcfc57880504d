/*
 * Kotlin function type taking five untyped arguments and returning a result.
 */
package unnamed;

public interface ParamFunction5 extends kotlin.Function {
    Object apply(Object p1, Object p2, Object p3, Object p4, Object p5);
}
