/*
 * Stand-in for the library-private label filter ContinuationDispatcher kind 7 applies to labelled items.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface LabelPredicate extends Function1<Object, Object> {
}
