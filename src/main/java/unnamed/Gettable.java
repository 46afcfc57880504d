/*
 * Marker that the node, listener and value-source interfaces of the tree share (ModifierLocalNode,
 * ListenableSource, ContentListener, ValueProvider6, ...). It declares nothing itself: each sub-interface
 * brings its own members.
 */
package unnamed;

public interface Gettable {
}
