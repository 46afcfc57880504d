/*
 * The today-usage notification rows' change callbacks (ComposeContentLambda3: SuspendPrefLambda(3, null, 15)
 * for its colours, 16 for its priority): the same callbacks as ContextLambda's kinds 15 / 16, under the
 * name those rows use. PrefChangeCallback is the type they cast them to.
 */
package unnamed

typealias PrefChangeCallback = ChangeCallback

class SuspendPrefLambda(arity: Int, completion: Any?, kind: Int) : ChangeCallback by ContextLambda(arity, completion, kind)
