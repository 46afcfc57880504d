/*
 * Stand-in for Compose's Placeable.PlacementScope (as TaskRunner's place block uses it): attach
 * makes the given coordinator the one being placed through this scope.
 */
package unnamed;

public class Placement {
    public MeasuredPlaceable current;

    public void attach(MeasuredPlaceable node) {
        current = node;
    }
}
