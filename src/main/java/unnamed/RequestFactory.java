/*
 * Builds a NodeHandle from a node context and an AnimationSink.
 */
package unnamed;

public interface RequestFactory {
    NodeHandle createRequest(NodeContext2 ctx, AnimationSink observer);
}
