/*
 * Abstract subtype of AbstractDataNode that adds no members of its own.
 */
package unnamed;

public abstract class BaseHelper extends AbstractDataNode {
}
