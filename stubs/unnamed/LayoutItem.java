/*
 * Stand-in for Compose's NodeCoordinator as TreeVisitors.findRoot reads it: the layout node it belongs to.
 */
package unnamed;

public class LayoutItem {
    public LayoutNodeLinks chain;
}
