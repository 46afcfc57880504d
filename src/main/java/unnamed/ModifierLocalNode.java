/*
 * Lets a modifier node look up a value keyed by a Dispatcher2 by searching its ancestors.
 * resolveModifierLocal first walks upward from this node's parent through its own layout node's
 * chain, then through each parent layout node starting at that chain's tail. It returns the value
 * from the first ancestor whose provider can decode the key, and it searches delegating nodes
 * through their delegates. When nothing matches, it falls back to the key's defaultFactory.
 */
package unnamed;

/**
 * A node that can read modifier-local values provided by its ancestors.
 */
public interface ModifierLocalNode extends Gettable {
    public default Object resolveModifierLocal(Dispatcher2 modifierLocal) {
        DiffResult self = (DiffResult) this;
        // The node must be attached; for a detached node both checks fail before any walk begins.
        if (!self.node.attached) {
            Preconditions3.checkArgument("ModifierLocal accessed from an unattached node");
        }
        if (!self.node.attached) {
            Preconditions3.checkState("visitAncestors called on an unattached node");
        }
        DiffResult current = self.node.parent;
        NodeChain nodeChain = NodeUtils.requireLayoutNode(this);

        // walk up the layout tree, visiting every ancestor node that may provide modifier locals
        while (nodeChain != null) {
            // When the head's aggregate kind set lacks bit 0x20, no node in that chain carries it,
            // so the whole chain is skipped.
            if ((((DiffResult) nodeChain.nodes.head).aggregateChildKindSet & 0x20) != 0) {
                for (; current != null; current = current.parent) {
                    if ((current.kindSet & 0x20) != 0) {
                        DiffResult node = current;
                        ObjectVector localNodeKind = null;
                        while (node != null) {
                            if (node instanceof ModifierLocalNode) {
                                ModifierLocalNode provider = (ModifierLocalNode) node;
                                // The nearest provider wins: the first match in walk order is
                                // returned and hides any farther ancestor offering the same key.
                                if (provider.getProvider().canDecode(modifierLocal)) {
                                    return provider.getProvider().decode(modifierLocal);
                                }
                            } else if ((node.kindSet & 0x20) != 0 && node instanceof DelegatingNodeBase) {
                                DiffResult delegate0 = ((DelegatingNodeBase) node).delegate;
                                int delegateNodes = 0;
                                // count the number of delegate nodes
                                for (; delegate0 != null; delegate0 = delegate0.child) {
                                    if ((delegate0.kindSet & 0x20) != 0) {
                                        if (++delegateNodes == 1) {
                                            node = delegate0;
                                        } else {
                                            if (localNodeKind == null) {
                                                localNodeKind = new ObjectVector(new DiffResult[16]);
                                            }
                                            if (node != null) {
                                                localNodeKind.add(node);
                                                node = null;
                                            }
                                            localNodeKind.add(delegate0);
                                        }
                                    }
                                }

                                // With exactly one delegate, node already points at it, so the
                                // loop goes on without popping.
                                if (delegateNodes == 1) {
                                    continue;
                                }
                            }
                            // Moves on to the next pending delegate held in localNodeKind.
                            node = NodeUtils.pop(localNodeKind);
                        }
                    }
                }
            }
            nodeChain = nodeChain.parentNode();
            if (nodeChain != null) {
                DiffHost harnessWrapper = nodeChain.nodes;
                if (harnessWrapper != null) {
                    // In the parent layout node the walk restarts at the tail of its chain and
                    // moves outward through parent links.
                    current = (TailNode) harnessWrapper.tail;
                    continue;
                }
            }
            current = null;
        }

        return modifierLocal.defaultFactory.invoke();
    }

    /**
     * Nodes that do not override this expose ModifierLocalMaps.EMPTY as their provider.
     */
    public default TypeAdapterBase2 getProvider() {
        return ModifierLocalMaps.EMPTY;
    }
}
