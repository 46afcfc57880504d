/*
 * A final NodeBase subclass that adds no fields or behavior.
 */
package unnamed;

public final class PlaceholderNode extends NodeBase {
}
