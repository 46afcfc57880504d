/*
 * Supplies the current bounds of a view's content on request (invoke(), a Function0; the
 * bring-into-view requests of the scroll containers keep one with their continuation).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface BoundsProvider extends Function0<Object> {
}
