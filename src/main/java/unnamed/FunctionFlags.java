/*
 * Read-only flags of a function element: infix, external, suspend, inline and operator.
 */
package unnamed;

public interface FunctionFlags extends kotlin.reflect.KCallable, kotlin.Function {
    boolean isInfix();

    boolean isExternal();

    boolean isSuspend();

    boolean isInline();

    boolean isOperator();
}
