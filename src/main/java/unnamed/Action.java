/*
 * A no-argument callback (Kotlin's () -> Unit) under the name the settings rows cast it to: the click action of
 * a preference row (LambdaDispatcher3 kinds 6 and 8), the initializer handed to rememberSaveable, the back
 * action of the settings search bar (SettingsSearch). Implementations are the lambdas that build them.
 */
package unnamed;

public interface Action extends kotlin.jvm.functions.Function0<Object> {
}
