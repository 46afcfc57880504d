/*
 * A one-argument callback (kotlin Function1) under the name its callers use, like UnaryInvoker and
 * FactoryProvider for Function0: setters of the settings list rows, layout placement blocks, action handlers.
 */
package unnamed;

public interface SingleArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
