/*
 * Hit-test filter for nodes carrying kind bit 0x10. isHit and shouldDispatch both walk a node tree
 * without recursion. A visitor node is handled directly. A delegating node with the 0x10 bit has
 * its matching children scanned, and the walk continues with the single match or pops the next
 * node from an ObjectVector stack. shouldDispatch runs this walk from each matching sibling under
 * the parent of the node findNode returns, and reports whether any visitor has a hit. dispatch
 * forwards to the chain unchanged.
 */
package unnamed;

public final class NodeHitTester implements HitTestFilter {
    @Override
    public final boolean isHit(DiffResult aggRoot) {
        // The stack is created lazily, only when some delegating node has two or more matching
        // children.
        ObjectVector stack = null;
        while (true) {
            // A null node ends the walk with false, whether it is the starting node or a value
            // popped from the stack.
            if (aggRoot == null) {
                return false;
            }
            else if (aggRoot instanceof VisitorNode) {
                ((VisitorNode) aggRoot).visit();
            }
            else if ((aggRoot.kindFlags & 0x10) != 0 && aggRoot instanceof DelegatingNodeBase) {
                DiffResult c = ((DelegatingNodeBase) aggRoot).head, n = null;
                int kc = 0;

                // a single matching child is visited directly, several go onto the stack
                while (c != null) {
                    if ((c.kindFlags & 0x10) != 0) {
                        // Example: with matching children A, B and C, A is held in n. B then
                        // pushes A and B and clears n. Finally C is pushed, kc ends at 3, and the
                        // walk continues by popping.
                        if (++kc == 1) {
                            n = c;
                        } else {
                            if (stack == null) {
                                stack = new ObjectVector(new DiffResult[16]);
                            }
                            if (n != null) {
                                stack.push(n);
                                n = null;
                            }
                            stack.push(c);
                        }
                    }
                    c = c.next;
                }

                if (kc == 1) {
                    aggRoot = n;
                    continue;
                }
            }

            // Reached after a visitor node, after a node of neither kind, or after a delegating
            // node whose matches were all pushed or were absent.
            aggRoot = NodeStack.pop(stack);
        }
    }

    @Override
    public final boolean isInLayer(NodeChain chain) {
        return true;
    }

    @Override
    public final int getType() {
        // The type value is the same kind bit used by every mask test in this class.
        return 0x10;
    }

    @Override
    public final void dispatch(NodeChain chain, long pointer, HitTestResult hitResult, int type, boolean isMovementReported) {
        chain.dispatchTo(pointer, hitResult, type, isMovementReported);
    }

    @Override
    public final boolean shouldDispatch(HitTestResult hitResult, NodeChain chain) {
        LayoutNode layoutNode = (LayoutNode) chain.coordinator.node;

        // getClass serves only as a null check, so a null layout node throws here.
        layoutNode.getClass();
        long mask = NodeKinds.maskOf(0x10);

        DiffResult head = layoutNode.findNode(mask);
        // If there is no matching node, or it is not attached, nothing is dispatched.
        if (head == null || !head.attached) {
            return false;
        }

        if (!head.parent.attached) {
            Preconditions3.checkState("visitLocalDescendants called on an unattached node");
        }

        DiffResult aggRoot = head.parent;
        // When the parent's aggregateFlags lack bit 0x10, no sibling is walked and the result is
        // false.
        if ((aggRoot.aggregateFlags & 0x10) == 0) {
            return false;
        }

        // Each sibling from the parent onward that has the kind bit starts its own walk with a
        // fresh stack.
        for (; aggRoot != null; aggRoot = aggRoot.next) {
            if ((aggRoot.kindFlags & 0x10) != 0) {
                DiffResult stk = aggRoot;
                ObjectVector entry = null;
                while (stk != null) {
                    if (stk instanceof VisitorNode) {
                        if (((VisitorNode) stk).hasHit()) {
                            // On a hit, the result's index is set to the last position of its list
                            // before returning true.
                            hitResult.index = hitResult.list.size - 1;
                            return true;
                        }
                    }
                    else if ((stk.kindFlags & 0x10) != 0 && stk instanceof DelegatingNodeBase) {
                        DiffResult child = ((DelegatingNodeBase) stk).head;
                        int kc = 0;
                        DiffResult v = null;

                        while (child != null) {
                            if ((child.kindFlags & 0x10) != 0) {
                                if (++kc == 1) {
                                    v = child;
                                } else {
                                    if (entry == null) {
                                        entry = new ObjectVector(new DiffResult[16]);
                                    }
                                    if (v != null) {
                                        entry.push(v);
                                        v = null;
                                    }
                                    entry.push(child);
                                }
                            }
                            child = child.next;
                        }

                        if (kc == 1) {
                            stk = v;
                            continue;
                        }
                    }

                    // When pop yields null, this sibling's walk ends and the outer loop moves to
                    // the next sibling.
                    stk = NodeStack.pop(entry);
                }
            }
        }

        return false;
    }
}
