/*
 * A value mapper role TypedWrapper implements: transform hands the value to its mapper.
 */
package unnamed;

public interface LeafNodeBuilder {
    Object transform(Object value);
}
