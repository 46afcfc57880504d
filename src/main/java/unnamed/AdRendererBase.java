/*
 * Adds no members; it only extends Function under another name.
 */
package unnamed;

import kotlin.Function;

public interface AdRendererBase extends Function {
}
