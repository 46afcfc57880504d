/*
 * Stand-in for Compose's SemanticsPropertyReceiver: what a semantics node writes its properties into
 * (ActionLambda2 kind 28 hands each node the FlagState, Compose's SemanticsConfiguration, it builds).
 */
package unnamed;

public interface SemanticsPropertySink {
}
