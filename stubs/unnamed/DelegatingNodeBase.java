/*
 * Stand-in for Compose's DelegatingNode as the copied traversals read it, on the one node copy (DiffResult, through
 * its draw-pass form PainterNodeBase): the first delegate, under the names the copies give it (child / firstChild in
 * TreeVisitors and ActionLambda2, head in the draw pass and the hit test). The copied code sets them.
 */
package unnamed;

public abstract class DelegatingNodeBase extends PainterNodeBase {
    public DiffResult child;
    public DiffResult firstChild;
    public PainterNodeBase head;
}
