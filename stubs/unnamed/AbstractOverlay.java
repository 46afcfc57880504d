/*
 * Stand-in for Compose's DelegatingNode as the copied traversals read it: the first delegate (child /
 * firstChild name the same link).
 */
package unnamed;

public abstract class AbstractOverlay extends DiffResult {
    public DiffResult child;
    public DiffResult firstChild;
}
