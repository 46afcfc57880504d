/*
 * Compose's DelegatingNode as DrawScopeDelegate's draw pass uses it: the same stand-in as DelegatingNodeBase
 * (head is the first node of its delegate chain, linked through PainterNodeBase.next).
 */
package unnamed;

public abstract class DrawPassDelegatingNode extends DelegatingNodeBase {
}
