/*
 * A no-argument function under the name its users give it (ViewModel store / factory suppliers of
 * ChartFrg and the setup fragments, remembered initial values and click / dismiss actions of the
 * Compose rows): kotlin.jvm.functions.Function0.
 */
package unnamed;

public interface Producer extends kotlin.jvm.functions.Function0 {
}
