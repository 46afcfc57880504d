/*
 * A provider object passed through the R8-merged restart lambdas (ComposeLambda6 kind 3's third argument).
 * The name is multi-role: the left-out InvokeAction / RecomposeLambda / ViewTaskRunner / DataStoreProvider /
 * ConstructorReference2 cast other roles to it (their members are added when they join); DateCardFragment.kt
 * aliases EndDateSetter under it.
 */
package unnamed;

public interface ComposeProvider {
}
