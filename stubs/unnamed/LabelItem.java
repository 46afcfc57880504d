/*
 * Stand-in for the library-private kind of Labeled item that ContinuationDispatcher kind 7 filters (others pass).
 */
package unnamed;

public interface LabelItem extends Labeled {
}
