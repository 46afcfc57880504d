/*
 * A callable that takes four arguments; KClassImpl's arity table maps it to 4.
 */
package unnamed;

public interface QuadFunction extends kotlin.jvm.functions.Function4 {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
