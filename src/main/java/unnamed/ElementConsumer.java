/*
 * Receives each element of a set in turn (DispatchingLambda kind 3 walks a MutableScatterSet and
 * hands every element to it): androidx.core.util.Consumer of Object.
 */
package unnamed;

import androidx.core.util.Consumer;

public interface ElementConsumer extends Consumer<Object> {
}
