/*
 * A point quadtree. Each leaf keeps its points in insertion order and splits into four children
 * once it holds more than 50, unless it is already at depth 40. Each internal node sends a point
 * to one child by comparing it with the box midpoints. query skips nodes whose box does not
 * overlap, walks into the children of internal nodes and adds the points of each leaf.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * QuadTree Node.
 */
public final class QuadTreeNode {
    /**
     * Fixed box that decides both routing by midpoints and pruning during a query.
     */
    public final BoundingBox bounds;
    public final int depth;

    /**
     * If it is an internal node, it will be a list of 4 child nodes.
     * If it is a leaf node, it is null.
     */
    public ArrayList<QuadTreeNode> children = null;

    /**
     * Stores the points. (Only the leaf node uses it; an internal node has it set to null).
     */
    public LinkedHashSet<WorldCoordinate> items;

    public QuadTreeNode(final double minX, final double maxX, double minY, double maxY, int depth) {
        this(new BoundingBox(minX, maxX, minY, maxY), depth);
    }

    public QuadTreeNode(BoundingBox bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    /**
     * Insert Point
     */
    public void insert(double px, double py, WorldCoordinate p) {
        // If it is an internal node, delegate it to the corresponding sub node.
        if (children != null) {
            // Points exactly on a midpoint go to the higher side, e.g. with midX 5 a point with px
            // 5 goes to child 1 or 3.
            if (py < bounds.midY) {
                if (px < bounds.midX) {
                    children.get(0).insert(px, py, p);
                }
                else {
                    children.get(1).insert(px, py, p);
                }
            }
            else {
                if (px < bounds.midX) {
                    children.get(2).insert(px, py, p);
                }
                else {
                    children.get(3).insert(px, py, p);
                }
            }
            return;
        }

        // (Leaf node) Add points to this node
        if (items == null) {
            items = new LinkedHashSet<WorldCoordinate>();
        }
        // The set ignores a point equal to one it already holds, so a duplicate never adds to the
        // count that triggers a split.
        items.add(p);

        // Decide whether to split:
        // If the number of points exceeds the MAX_ITEMS and the depth is not the maximum,
        // split them into 4 parts.
        if (items.size() > MAX_ITEMS && depth < MAX_DEPTH) {
            // create a child node
            children = new ArrayList<QuadTreeNode>(4);
            // NW: (min_x, mid_x, min_y, mid_y)
            children.add(new QuadTreeNode(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1));
            // NE: (mid_x, max_x, min_y, mid_y)
            children.add(new QuadTreeNode(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1));
            // SW: (min_x, mid_x, mid_y, max_y)
            children.add(new QuadTreeNode(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1));
            // SE: (mid_x, max_x, mid_y, max_y)
            children.add(new QuadTreeNode(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1));

            // redistribute points
            LinkedHashSet<WorldCoordinate> itemsToReInsert = items;
            // Nulling items before reinserting sends each point through the routing branch above
            // into a child rather than back into this leaf.
            items = null;
            // If all 51 points fall into one quadrant, that child splits again in turn, and this
            // repeats down to depth 40.
            for (WorldCoordinate item : itemsToReInsert) {
                Point2 point = item.point;
                // Points are reinserted by item.point, not by the px and py they were first given,
                // so the two must agree.
                insert(point.x, point.y, item);
            }
        }

    }

    /**
     * Query points within a given range
     */
    public void query(BoundingBox query, ArrayList<WorldCoordinate> result) {
        // If it is not within the range, return directly.
        if (query.maxX <= bounds.minX || query.minX >= bounds.maxX ||
                query.maxY <= bounds.minY || query.minY >= bounds.maxY) {
            // A box that only touches this node's edge counts as outside, e.g. query.maxX equal to
            // bounds.minX.
            return;
        }

        // If it is an internal node, query the sub nodes recursively.
        if (children != null) {
            for (QuadTreeNode child : children) {
                child.query(query, result);
            }
            return;
        }

        // If it is a leaf node, retrieve the points from the local storage.
        if (items != null) {
            // A leaf that lies wholly inside the query adds every point without testing each one.
            if (bounds.minX >= query.minX && bounds.maxX <= query.maxX &&
                    bounds.minY >= query.minY && bounds.maxY <= query.maxY) {
                result.addAll(items);
            } else {
                for (WorldCoordinate item : items) {
                    Point2 p = item.point;
                    if (query.contains(p.x, p.y)) {
                        result.add(item);
                    }
                }
            }
        }
    }

    /**
     * A leaf may hold this many points before it splits.
     */
    private final static int MAX_ITEMS = 50;
    /**
     * Nodes at this depth never split, which stops recursion on many points sharing one place.
     */
    private final static int MAX_DEPTH = 40;

}
