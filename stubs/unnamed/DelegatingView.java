/*
 * Stands in for Compose's DelegatingNode in the copied draw pass: head is the first node of its delegate chain
 * (linked through PainterNodeBase.next), which drawContent searches for draw nodes.
 */
package unnamed;

public abstract class DelegatingView extends PainterNodeBase {
    public PainterNodeBase head;
}
