/*
 * Static helpers over a node tree. Two applyTo overloads and applyDefaults build graphics-layer
 * modifiers, and findRoot climbs layout links to the owner's root. The visit methods walk only
 * nodes whose flag or kind masks contain bit 262144: visitSubtreeIf and visitSubtree pop nodes
 * from a stack that starts at the owner's `parent` link, while visitAncestors and
 * visitAncestorsWithValue follow `outer` links and then hop to the enclosing chain. All four
 * expand a DelegatingNodeBase into its matching delegates and pass each ValueProvider6 whose value
 * matches to the caller's callback, whose answer decides whether to go on.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import kotlin.jvm.functions.Function1;

public abstract class TreeVisitors {

    public static SnapshotStore sharedInstance;

    /**
     * Both applyTo overloads forward unchanged to GraphicsLayerModifierKt.graphicsLayer; this one
     * takes the block as a UnaryInvoker.
     */
    public static final Modifier applyTo(Modifier delegate, final UnaryInvoker visitor) {
        return GraphicsLayerModifierKt.graphicsLayer(delegate, visitor);
    }

    /** Modifier.graphicsLayer(block) (the copied BlockGraphicsLayerElement): the form callers use with a Function1. */
    public static final Modifier applyTo(Modifier delegate, final Function1 block) {
        return GraphicsLayerModifierKt.graphicsLayer(delegate, block);
    }

    /**
     * Climbs from delegate.chain.chain through getParent. It moves to the parent when the parent's
     * `second` is attached, and to that `second` when it is not. It stops once there is no parent
     * or no `second`, returning getRoot() from the current node's owner.owner cast to LayoutOwner.
     */
    public static final LayoutItem findRoot(LayoutItem delegate) {
        LayoutNodeLinks currentNode = delegate.chain.chain;
        while (true) {
            LayoutNodeLinks parentNode = currentNode.getParent();
            LayoutNodeLinks fallbackNode = null;
            // parentNode.second is read only when parentNode is non-null, so a missing parent and
            // a missing `second` both end the climb here.
            if ((parentNode != null ? parentNode.second : null) == null) {
                return ((LayoutOwner) currentNode.owner.owner).getRoot();
            }
            LayoutNodeLinks nextParent = currentNode.getParent();
            if (nextParent != null) {
                fallbackNode = nextParent.second;
            }
            if (fallbackNode.isAttached) {
                currentNode = currentNode.getParent();
                continue;
            }
            currentNode = currentNode.getParent().second;
        }
    }

    /**
     * Depth-first walk that calls `visitor` on each ValueProvider6 whose getValue() equals `type`,
     * treating every other provider as ContinueTraversal; the visitor must return a
     * TraversalResult, which steers the walk.
     */
    public static final void visitSubtreeIf(DiffResult node, String type, UnaryInvoker visitor) {
        if (!node.owner.isAttached) {
            Preconditions3.checkState("visitSubtreeIf called on an unattached node");
        }
        // The stack starts with room for 16 entries and holds the owner's `parent` link, or the
        // owner itself when that link is null.
        NodeList stack = new NodeList(new DiffResult[16]);
        DiffResult self = node.owner;
        DiffResult parent = self.parent;
        if (parent == null) {
            NodeUtils.add(stack, self);
        } else {
            stack.add(parent);
        }
        loop0:
        while (true) {
            // Entries are taken from the end, so the branch added most recently is explored first;
            // an empty stack ends the walk.
            int size = stack.count;
            if (size == 0) {
                return;
            }
            size--;
            DiffResult widgetProvider = (DiffResult) stack.removeAt(size);
            // A popped node whose flagsCopy lacks bit 262144 is not searched; it only reaches the
            // NodeUtils.add at the bottom.
            if ((widgetProvider.flagsCopy & 262144) != 0) {
                // Follows `parent` links from the popped node while nodes stay attached, searching
                // each one whose own kindSet has the bit.
                for (DiffResult it2 = widgetProvider; it2 != null && it2.isAttached; it2 = it2.parent) {
                    if ((it2.kindSet & 262144) != 0) {
                        DiffResult currNode = it2;
                        NodeList mutableVector = null;
                        while (currNode != null) {
                            if (currNode instanceof ValueProvider6) {
                                ValueProvider6 it3 = (ValueProvider6) currNode;
                                TraversalResult result;
                                // type.equals(...) means a null `type` throws as soon as the first
                                // ValueProvider6 is reached.
                                if (type.equals(it3.getValue())) {
                                    result = (TraversalResult) visitor.invoke(it3);
                                } else {
                                    result = TraversalResult.ContinueTraversal;
                                }
                                // Cancel leaves the whole walk at once; Skip jumps to the next
                                // stack entry, bypassing the NodeUtils.add for the popped node.
                                if (result == TraversalResult.CancelTraversal) {
                                    return;
                                }
                                if (result == TraversalResult.SkipSubtreeAndContinueTraversal) {
                                    continue loop0;
                                }
                            } else if ((currNode.kindSet & 262144) != 0 && currNode instanceof DelegatingNodeBase) {
                                // Counts the delegates in the child list (linked through `parent`)
                                // whose kindSet has the bit. With three matches A, B and C: A
                                // becomes currNode; at B a NodeList is made, A and B are added and
                                // currNode becomes null; C is then added, leaving [A, B, C] to
                                // drain.
                                DiffResult child = ((DelegatingNodeBase) currNode).child;
                                int count = 0;
                                for (; child != null; child = child.parent) {
                                    if ((child.kindSet & 262144) != 0) {
                                        if (++count == 1) {
                                            currNode = child;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new NodeList(new DiffResult[16]);
                                            }
                                            if (currNode != null) {
                                                mutableVector.add(currNode);
                                                currNode = null;
                                            }
                                            mutableVector.add(child);
                                        }
                                    }
                                }
                                // A single matching delegate is visited directly.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Reached after a ContinueTraversal, a node with no delegate to
                            // expand, or several delegates; NodeUtils.remove supplies the next
                            // pending delegate, and the inner loop ends when it yields null.
                            currNode = NodeUtils.remove(mutableVector);
                        }
                    }
                }
            }
            // Reached for each popped node that was not skipped; this NodeUtils.add is the only
            // way further nodes join the stack, so the walk ends once no call adds any.
            NodeUtils.add(stack, widgetProvider);
        }
    }

    /**
     * Picks graphics-layer arguments from dirtyFlags, where a set bit replaces a value with a
     * fixed one: bit 2 gives scaleY 1 (otherwise -1), bit 4 alpha 1, bit 32 translation 0, bit
     * 2048 ComposeUtils.DEFAULT as the shape, and bit 4096 clip false. Example: dirtyFlags 36 (4 +
     * 32) yields scaleY -1, alpha 1 and translation 0, and keeps targetState and animationSpec.
     */
    public static Modifier applyDefaults(Modifier delegate, float animationScale, float initialScale, androidx.compose.ui.graphics.Shape targetState, boolean animationSpec, int dirtyFlags) {
        float scaleY = (dirtyFlags & 2) != 0 ? 1.0F : -1.0F;
        float alpha = (dirtyFlags & 4) != 0 ? 1.0F : animationScale;
        float translation = (dirtyFlags & 32) != 0 ? 0.0F : initialScale;
        long newSize = TransformOriginCenter.DEFAULT;
        androidx.compose.ui.graphics.Shape shape = (dirtyFlags & 2048) != 0 ? ComposeUtils.DEFAULT : targetState;
        boolean clip = (dirtyFlags & 4096) != 0 ? false : animationSpec;
        long currentTime = ShadowColorDefaults.DEFAULT;
        // Argument order: a fixed 1.0, the three chosen floats, the TransformOriginCenter default,
        // shape, clip, ShadowColorDefaults.DEFAULT twice and the raw value of Duration2.ZERO.
        return ComposeBridge.graphicsLayer(delegate, 1.0F, scaleY, alpha, translation, newSize, shape, clip, currentTime, currentTime, Duration2.ZERO.value);
    }

    /**
     * Same stack walk as visitSubtreeIf, but `target` is cast to DiffResult, and a ValueProvider6
     * matches only when StringResources.equals accepts the two values and its runtime class is
     * exactly target's.
     */
    public static final void visitSubtree(ValueProvider6 target, UnaryInvoker visitorFunction) {
        DiffResult outer = (DiffResult) target;
        if (!outer.owner.isAttached) {
            Preconditions3.checkState("visitSubtreeIf called on an unattached node");
        }
        NodeList stack = new NodeList(new DiffResult[16]);
        DiffResult self = outer.owner;
        DiffResult it = self.parent;
        if (it == null) {
            NodeUtils.add(stack, self);
        } else {
            stack.add(it);
        }
        loop0:
        while (true) {
            int size = stack.count;
            if (size == 0) {
                return;
            }
            size--;
            DiffResult node = (DiffResult) stack.removeAt(size);
            if ((node.flagsCopy & 262144) != 0) {
                for (DiffResult currN = node; currN != null && currN.isAttached; currN = currN.parent) {
                    if ((currN.kindSet & 262144) != 0) {
                        DiffResult currNode = currN;
                        NodeList mutableVector = null;
                        while (currNode != null) {
                            if (currNode instanceof ValueProvider6) {
                                ValueProvider6 element = (ValueProvider6) currNode;
                                TraversalResult result;
                                // The getClass() test needs exact class equality, so a subclass
                                // with an equal value counts as ContinueTraversal.
                                if (StringResources.equals(target.getValue(), element.getValue()) && target.getClass() == element.getClass()) {
                                    result = (TraversalResult) visitorFunction.invoke(element);
                                } else {
                                    result = TraversalResult.ContinueTraversal;
                                }
                                if (result == TraversalResult.CancelTraversal) {
                                    return;
                                }
                                if (result == TraversalResult.SkipSubtreeAndContinueTraversal) {
                                    continue loop0;
                                }
                            } else if ((currNode.kindSet & 262144) != 0 && currNode instanceof DelegatingNodeBase) {
                                DiffResult child = ((DelegatingNodeBase) currNode).child;
                                int count = 0;
                                for (; child != null; child = child.parent) {
                                    if ((child.kindSet & 262144) != 0) {
                                        if (++count == 1) {
                                            currNode = child;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new NodeList(new DiffResult[16]);
                                            }
                                            if (currNode != null) {
                                                mutableVector.add(currNode);
                                                currNode = null;
                                            }
                                            mutableVector.add(child);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            currNode = NodeUtils.remove(mutableVector);
                        }
                    }
                }
            }
            NodeUtils.add(stack, node);
        }
    }

    /**
     * Walks outward instead of down: within each chain it follows `outer` links, then moves to the
     * enclosing chain through getParent on the links from NodeUtils.findChain. Matching uses the
     * same value-and-class test as visitSubtree; the callback answers with a Boolean, false stops
     * the walk, and there is no skip option.
     */
    public static final void visitAncestors(ValueProvider6 self, UnaryInvoker callback) {
        DiffResult outer = (DiffResult) self;
        if (!outer.owner.isAttached) {
            Preconditions3.checkState("visitAncestors called on an unattached node");
        }
        DiffResult currNode = outer.owner.outer;
        LayoutNodeLinks it = NodeUtils.findChain(self);
        while (it != null) {
            // A chain whose head node (it.owner.value) lacks bit 262144 in flagsCopy is passed
            // over without visiting its nodes.
            if ((((DiffResult) it.owner.value).flagsCopy & 262144) != 0) {
                for (; currNode != null; currNode = currNode.outer) {
                    if ((currNode.kindSet & 262144) != 0) {
                        DiffResult currN = currNode;
                        NodeList mutableVector = null;
                        while (currN != null) {
                            if (currN instanceof ValueProvider6) {
                                ValueProvider6 element = (ValueProvider6) currN;
                                boolean shouldContinue = true;
                                if (StringResources.equals(self.getValue(), element.getValue()) && self.getClass() == element.getClass()) {
                                    // The result is unboxed, so the callback must return a
                                    // non-null Boolean.
                                    shouldContinue = (Boolean) callback.invoke(element);
                                }
                                if (!shouldContinue) {
                                    return;
                                }
                            } else if ((currN.kindSet & 262144) != 0 && currN instanceof DelegatingNodeBase) {
                                DiffResult delegate = ((DelegatingNodeBase) currN).child;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.parent) {
                                    if ((delegate.kindSet & 262144) != 0) {
                                        if (++count == 1) {
                                            currN = delegate;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new NodeList(new DiffResult[16]);
                                            }
                                            if (currN != null) {
                                                mutableVector.add(currN);
                                                currN = null;
                                            }
                                            mutableVector.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            currN = NodeUtils.remove(mutableVector);
                        }
                    }
                }
            }
            // The next chain starts at the `outer` of the parent's owner; the loop ends when there
            // is no parent.
            it = it.getParent();
            if (it != null) {
                DiffHost diffHost = it.owner;
                if (diffHost != null) {
                    currNode = (ChainHead) diffHost.outer;
                    continue;
                }
            }
            currNode = null;
        }
    }

    /**
     * The copied CallbackToFutureAdapter.getFuture (no caller): the real androidx.concurrent one builds the
     * completer, the cancellation future and the safe future, runs the resolver and fails the future on its
     * exception; the holder hands that future on.
     */
    public static ResultHolder createResult(androidx.concurrent.futures.CallbackToFutureAdapter.Resolver provider) {
        return new ResultHolder(androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(provider));
    }

    /**
     * Same outward walk as visitAncestors, but a ValueProvider6 matches when value.equals(its
     * getValue()), with no class check, so `value` must be non-null once any provider is reached.
     */
    public static final void visitAncestorsWithValue(Gettable source, Object value, UnaryInvoker visitorFunction) {
        if (!((DiffResult) source).owner.isAttached) {
            Preconditions3.checkState("visitAncestors called on an unattached node");
        }
        DiffResult currNode = ((DiffResult) source).owner.outer;
        LayoutNodeLinks it = NodeUtils.findChain(source);
        while (it != null) {
            if ((((DiffResult) it.owner.value).flagsCopy & 262144) != 0) {
                for (; currNode != null; currNode = currNode.outer) {
                    if ((currNode.kindSet & 262144) != 0) {
                        DiffResult currN = currNode;
                        NodeList mutableVector = null;
                        while (currN != null) {
                            if (currN instanceof ValueProvider6) {
                                ValueProvider6 element = (ValueProvider6) currN;
                                boolean shouldContinue = true;
                                if (value.equals(element.getValue())) {
                                    shouldContinue = (Boolean) visitorFunction.invoke(element);
                                }
                                if (!shouldContinue) {
                                    return;
                                }
                            } else if ((currN.kindSet & 262144) != 0 && currN instanceof DelegatingNodeBase) {
                                DiffResult delegate = ((DelegatingNodeBase) currN).child;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.parent) {
                                    if ((delegate.kindSet & 262144) != 0) {
                                        if (++count == 1) {
                                            currN = delegate;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new NodeList(new DiffResult[16]);
                                            }
                                            if (currN != null) {
                                                mutableVector.add(currN);
                                                currN = null;
                                            }
                                            mutableVector.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            currN = NodeUtils.remove(mutableVector);
                        }
                    }
                }
            }
            it = it.getParent();
            if (it != null) {
                DiffHost diffHost = it.owner;
                if (diffHost != null) {
                    currNode = (ChainHead) diffHost.outer;
                    continue;
                }
            }
            currNode = null;
        }
    }

}
