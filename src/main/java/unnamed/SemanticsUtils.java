/*
 * Collects, from a root semantics node downward, each node whose bounds still show through a
 * shrinking uncovered region, keyed by node id with the root under -1 and paired with its visible
 * pixel bounds. getAllUncoveredSemanticsNodes seeds that region and starts
 * collectNodesRecursively. Nodes clipped by a scrollable ancestor are handed to
 * collectUncoveredNodes with a clip region of their own. Both walks visit children last to first,
 * and after a node's subtree they subtract its bounds when coversNodesBelow says so, so nodes
 * visited later see less area. Hidden placeholders are still recorded through addCoveredNode.
 * Screen size and a clamped delta are unrelated helpers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.os.Trace;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

public abstract class SemanticsUtils {
    /**
     * Returns IdNodeMaps.EMPTY unless the root's owner is both placed and attached. Otherwise the
     * shared uncovered region starts as the root's outer bounds in pixels, and a fresh path holder
     * is passed in. endSection sits in finally so the trace section closes even if the walk
     * throws.
     */
    public static final IdNodeMap getAllUncoveredSemanticsNodes(NodeUpdater owner, NodeFilter skip) {
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap");
        try {
            final ScoredItem semanticsNode = owner.getRootNode();
            final OwnerNode semanticsWrapper = semanticsNode.ownerNode;

            if (semanticsWrapper.isPlaced() && semanticsWrapper.isAttached()) {
                FloatRect rootBounds = semanticsNode.getOuterBounds();
                IdNodeMap result = new IdNodeMap(48);
                AccountManagerHolder clip = new AccountManagerHolder();

                clip.set(RectConversions.toPixelBounds(rootBounds));
                collectNodesRecursively(skip, result, new AccountManagerHolder(), clip, semanticsNode, semanticsNode);
                return result;
            }
            return IdNodeMaps.EMPTY;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * current is the root of the walk and parent is the node being visited. A node is visited
     * while some area is uncovered, or always if it is the root, but only when it is placed and
     * attached or is a placeholder. Every descendant reuses pathTracker and overwrites its region,
     * which is why the later subtraction uses the saved nodeBounds.
     */
    public static final void collectNodesRecursively(NodeFilter skip, IdNodeMap target, AccountManagerHolder pathTracker, AccountManagerHolder screenTracker, ScoredItem current, ScoredItem parent) {
        int rootId = current.id;
        Region nodeRegion = (Region) pathTracker.region;
        Region uncoveredRegion = (Region) screenTracker.region;
        OwnerNode ownerNode = parent.ownerNode;
        FlagState flags = parent.flagState;
        int nodeId = parent.id;
        boolean notPlaced = !(ownerNode.isPlaced() && ownerNode.isAttached());

        if ((!uncoveredRegion.isEmpty() || nodeId == rootId) && (!notPlaced || parent.isPlaceholder())) {
            PixelBounds nodeBounds = RectConversions.toPixelBounds(parent.getBoundsInRoot());
            pathTracker.set(nodeBounds);
            if (nodeId == rootId) {
                nodeId = -1;
            }

            // Region.op reports whether the intersection is non-empty; on success nodeRegion holds
            // the visible part, and its bounding box is what gets recorded.
            if (nodeRegion.op(uncoveredRegion, Region.Op.INTERSECT)) {
                Rect bounds = nodeRegion.getBounds();
                PixelBounds visibleBounds = new PixelBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
                target.put(nodeId, new ResultPair(parent, visibleBounds));
                List children = ScoredItem.childrenOf(4, parent);

                clipped: {
                    // A node that merges descendants may reach past its nearest scrollable
                    // ancestor. Its children are then tested against the node's own bounds instead
                    // of the shared region.
                    if (flags.mergeDescendants) {
                        // Nearest ancestor acting as a scrollable container
                        ScoredItem container = parent.getParent();
                        while (container != null) {
                            CacheMapBuilder config = container.flagState.entries;
                            if (config.containsKey(ActionKeys.HORIZONTAL_SCROLL) || config.containsKey(ActionKeys.VERTICAL_SCROLL)) {
                                break;
                            }
                            container = container.getParent();
                        }

                        boolean clippedByContainer;
                        if (container != null) {
                            NodeGeometry nodeGeometry = parent.findGeometry();
                            if (nodeGeometry != null && !nodeGeometry.getNode().attached) {
                                nodeGeometry = null;
                            }
                            NodeGeometry containerGeometry = container.findGeometry();
                            if (containerGeometry != null && !containerGeometry.getNode().attached) {
                                containerGeometry = null;
                            }
                            // Clipped means the node's bounds in the container's coordinates
                            // change when intersected with the container's (0,0,size) rectangle.
                            // Example: a container 100 tall and a node spanning 80 to 140
                            // intersect to 80 to 100, so the node is clipped. A missing or
                            // detached geometry counts as not clipped.
                            if (nodeGeometry != null && containerGeometry != null) {
                                FloatRect localBounds = containerGeometry.boundsOf(nodeGeometry, false);
                                clippedByContainer = !localBounds.equals(localBounds.intersect(ViewFinder3.rectOf(0L, PackedSizeUtils.toSize(containerGeometry.size))));
                            } else {
                                clippedByContainer = false;
                            }
                        } else {
                            clippedByContainer = false;
                        }

                        if (clippedByContainer) {
                            AccountManagerHolder containerClip = new AccountManagerHolder();
                            ModifierElement element = parent.findLayoutModifier();
                            FloatRect clipBounds;
                            // With no layout modifier, the clip is the outer coordinator's bounds
                            // relative to its root. A detached modifier node gives FloatRect.ZERO;
                            // otherwise the modifier geometry is used, through boundsInRoot when
                            // the rootBoundsKey flag is present.
                            if (element == null) {
                                CoordinatorNode outer = (CoordinatorNode) ownerNode.nodeChain.outer;
                                clipBounds = LayoutHelpers.findRoot(outer).boundsOf(outer, false);
                            } else {
                                ModifierNodeImpl modifierNode = ((ModifierNodeImpl) element).node;
                                Object rootFlag = flags.entries.get(NodeKeys.rootBoundsKey);
                                boolean useRootBounds = rootFlag != null;
                                if (!modifierNode.node.attached) {
                                    clipBounds = FloatRect.ZERO;
                                } else if (!useRootBounds) {
                                    NodeGeometry geometry = NodeKinds.requireGeometry(modifierNode, 8);
                                    clipBounds = LayoutHelpers.findRoot(geometry).boundsOf(geometry, false);
                                } else {
                                    clipBounds = NodeKinds.requireGeometry(modifierNode, 8).boundsInRoot();
                                }
                            }
                            containerClip.set(RectConversions.toPixelBounds(clipBounds));

                            // containerClip is a separate holder, so area covered inside this
                            // subtree never shrinks the shared region that siblings are tested
                            // against; break clipped skips the ordinary child loop.
                            for (int i = children.size() - 1; -1 < i; i--) {
                                if (!(Boolean) skip.invoke(children.get(i))) {
                                    ScoredItem child = (ScoredItem) children.get(i);
                                    collectUncoveredNodes(skip, target, new AccountManagerHolder(), containerClip, current, child);
                                }
                            }
                            break clipped;
                        }
                    }

                    // Last to first: a later child that covers removes its area before the earlier
                    // siblings are tested.
                    for (int i = children.size() - 1; -1 < i; i--) {
                        if (!(Boolean) skip.invoke(children.get(i))) {
                            collectNodesRecursively(skip, target, pathTracker, screenTracker, current, (ScoredItem) children.get(i));
                        }
                    }
                }

                // A node's own area is subtracted only after its subtree, so its children are
                // tested against a region that still includes it.
                if (coversNodesBelow(parent)) {
                    uncoveredRegion.op(nodeBounds.left, nodeBounds.top, nodeBounds.right, nodeBounds.bottom, Region.Op.DIFFERENCE);
                }
            } else {
                // Nothing of the node shows. A placeholder is still recorded, and the root keeps
                // an entry with the empty region's bounds; any other node is dropped without
                // visiting its children.
                if (parent.isPlaceholder()) {
                    addCoveredNode(target, current, parent);
                    return;
                }

                if (nodeId == -1) {
                    Rect bounds = nodeRegion.getBounds();
                    PixelBounds visibleBounds = new PixelBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
                    target.put(nodeId, new ResultPair(parent, visibleBounds));
                }
            }
        }
    }

    /**
     * Used under a clipped container: it needs a placed, attached node and some uncovered area,
     * with no exception for the root. Empty bounds in root fall back to the same modifier or
     * coordinator bounds as the clip computation. A node that fails the first test is still
     * recorded if it is a placeholder; one that passes but is fully covered is dropped.
     */
    public static final void collectUncoveredNodes(NodeFilter skip, IdNodeMap target, AccountManagerHolder screenOuter, AccountManagerHolder childScreen, ScoredItem current, ScoredItem containerNode) {
        Region nodeRegion = (Region) screenOuter.region;
        Region uncoveredRegion = (Region) childScreen.region;
        OwnerNode ownerNode = containerNode.ownerNode;

        if (ownerNode.isPlaced() && ownerNode.isAttached() && !uncoveredRegion.isEmpty()) {
            FloatRect nodeRect = containerNode.getBoundsInRoot();
            if (nodeRect.isEmpty()) {
                ModifierElement element = containerNode.findLayoutModifier();
                if (element == null) {
                    CoordinatorNode outer = (CoordinatorNode) ownerNode.nodeChain.outer;
                    nodeRect = LayoutHelpers.findRoot(outer).boundsOf(outer, false);
                } else {
                    ModifierNodeImpl modifierNode = ((ModifierNodeImpl) element).node;
                    FlagState flags = containerNode.flagState;
                    Object rootFlag = flags.entries.get(NodeKeys.rootBoundsKey);
                    boolean useRootBounds = rootFlag != null;
                    if (!modifierNode.node.attached) {
                        nodeRect = FloatRect.ZERO;
                    } else if (!useRootBounds) {
                        NodeGeometry geometry = NodeKinds.requireGeometry(modifierNode, 8);
                        nodeRect = LayoutHelpers.findRoot(geometry).boundsOf(geometry, false);
                    } else {
                        nodeRect = NodeKinds.requireGeometry(modifierNode, 8).boundsInRoot();
                    }
                }
            }

            PixelBounds nodeBounds = RectConversions.toPixelBounds(nodeRect);
            screenOuter.set(nodeBounds);
            if (nodeRegion.op(uncoveredRegion, Region.Op.INTERSECT)) {
                int id = containerNode.id;
                int key = id == current.id ? -1 : id;
                Rect bounds = nodeRegion.getBounds();
                PixelBounds visibleBounds = new PixelBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
                target.put(key, new ResultPair(containerNode, visibleBounds));
                List children = ScoredItem.childrenOf(4, containerNode);
                for (int i = children.size() - 1; -1 < i; i--) {
                    if (!(Boolean) skip.invoke(children.get(i))) {
                        collectUncoveredNodes(skip, target, screenOuter, childScreen, current, (ScoredItem) children.get(i));
                    }
                }

                if (coversNodesBelow(containerNode)) {
                    uncoveredRegion.op(nodeBounds.left, nodeBounds.top, nodeBounds.right, nodeBounds.bottom, Region.Op.DIFFERENCE);
                }
            }
        } else if (containerNode.isPlaceholder()) {
            addCoveredNode(target, current, containerNode);
        }
    }

    /**
     * True when the node has geometry that consumes input, or a click or long-click action entry.
     */
    public static final boolean hasInteractiveFlags(ScoredItem node) {
        NodeGeometry n = node.findGeometry();
        CacheMapBuilder c = node.flagState.entries;
        return (n != null ? n.consumesInput() : false)
                || c.containsKey(ActionKeys.CLICK_ACTION)
                || c.containsKey(ActionKeys.LONG_CLICK_ACTION);
    }

    /**
     * Uses the parent's outer bounds when that parent exists and is placed, otherwise
     * FALLBACK_BOUNDS (0,0 to 10,10); the walk's root is stored under -1.
     */
    public static final void addCoveredNode(IdNodeMap result, ScoredItem root, ScoredItem target) {
        ScoredItem parentNode = target.getParent();
        OwnerNode parentOwner;
        FloatRect bounds;
        if (parentNode != null && (parentOwner = parentNode.ownerNode) != null && parentOwner.isPlaced()) {
            bounds = parentNode.getOuterBounds();
        } else {
            bounds = SemanticsUtils.FALLBACK_BOUNDS;
        }

        int id = target.id;
        result.put(id == root.id ? -1 : id, new ResultPair(target, RectConversions.toPixelBounds(bounds)));
    }

    /**
     * Interactive nodes never cover. Any other node covers when it merges descendants, or when any
     * key in its flag map has enabled set.
     */
    public static final boolean coversNodesBelow(ScoredItem containerNode) {
        if (!hasInteractiveFlags(containerNode)) {
            FlagState flags = containerNode.flagState;
            if (!flags.mergeDescendants) {
                // Walk the occupied slots of the hash map looking for an enabled key
                CacheMapBuilder config = flags.entries;
                Object[] keys = config.keys;
                Object[] values = config.values;
                long[] metadata = config.metadata;
                // Each long holds eight control bytes. Groups 0 through metadata.length - 2 are
                // scanned, and with fewer than two words the result is simply false.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // A word is skipped when each byte has its top bit set and lowest bit
                        // clear; none of those bytes can then pass the below-128 occupied test
                        // used inside.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // 8 for every group before the last and 7 for the last one, since
                            // ~(negative) shifts to 0 while ~0 shifts to 1. Example: three words
                            // give lastGroup 1, so group 0 scans 8 slots and group 1 scans 7.
                            int slots = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                if ((0xffL & word) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Object value = values[index];
                                    if (((AccessibilityKey) key).enabled) {
                                        return true;
                                    }
                                }
                                word >>= 8;
                            }
                            if (slots != 8) {
                                return false;
                            }
                        }
                        if (group == lastGroup) {
                            return false;
                        }
                        group++;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * API 30 and up delegate to DisplayUtils2.getWindowBounds; older levels return a rect at the
     * origin sized to the default display's real size.
     */
    public static Rect getScreenBounds(Context ctx) {
        final WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        if(Build.VERSION.SDK_INT >= 30) {
            return DisplayUtils2.getWindowBounds(wm);
        }

        @SuppressWarnings("deprecation")
        Display display = wm.getDefaultDisplay();
        Point point = new Point();

        display.getRealSize(point);

        Rect bounds = new Rect();
        bounds.right = point.x;
        bounds.bottom = point.y;
        return bounds;
    }

    /**
     * first >= last gives 0 backward and last - first forward. Forward: cap - first while first <=
     * cap, else 0 if the span last - first fits within cap, else cap. Backward: cap when the span
     * exceeds cap, else last - first if first > cap, else cap - first. With cap 10, forward 3..20
     * gives 7, 15..20 gives 0 and 15..40 gives 10; backward 3..8 gives 7, 15..20 gives 5 and 3..30
     * gives 10.
     */
    public static final int computeClampedDelta(boolean backward, int cap, int firstVisible, int lastVisible) {
        if (firstVisible >= lastVisible) {
            return backward ? 0 : lastVisible - firstVisible;
        }

        if (!backward ? firstVisible <= cap : lastVisible - firstVisible > cap) {
            if (!backward) {
                return cap - firstVisible;
            }
        } else {
            if (backward ? firstVisible > cap : lastVisible - firstVisible <= cap) {
                if (!backward) {
                    return 0;
                }
                return lastVisible - firstVisible;
            }
            if (backward) {
                return cap - firstVisible;
            }
        }

        return cap;
    }

    /**
     * addCoveredNode uses this when the covered node has no placed parent.
     */
    public static final FloatRect FALLBACK_BOUNDS = new FloatRect(0.0f, 0.0f, 10.0f, 10.0f);
}
