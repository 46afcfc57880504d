/*
 * A property reference read as a callable (its name is the saved-state key fallback): Kotlin's KCallable.
 */
package unnamed;

import kotlin.reflect.KCallable;

public interface CallableRef extends KCallable {
}
