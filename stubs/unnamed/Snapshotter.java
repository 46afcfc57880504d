/*
 * Stand-in for an object whose current state can be read as a snapshot (ActionLambda2 kind 23 keeps
 * takeSnapshot()'s result in a holder).
 */
package unnamed;

public interface Snapshotter {
    Object takeSnapshot();
}
