/*
 * Stand-in for one Compose-internal decorator of a ModifierChain: it replaces the holder's current value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Decorator extends Function1<ValueHolder, Object> {
}
