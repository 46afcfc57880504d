/*
 * Stand-in for a Compose node owner that nodes are attached to (ActionLambda2 kind 25: attach(node)).
 */
package unnamed;

public interface NodeRegistry {
    void attach(DiffResult node);
}
