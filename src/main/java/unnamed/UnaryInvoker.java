/*
 * The one-argument block role (x) -> R: app lambda classes implement it with Object invoke(Object),
 * and it passes wherever a kotlin Function1 is taken (as CloseBlock does for Function0).
 */
package unnamed;

public interface UnaryInvoker extends kotlin.jvm.functions.Function1 {
}
