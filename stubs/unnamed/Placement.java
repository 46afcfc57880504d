/*
 * Stand-in for Compose's Placeable.PlacementScope (as TaskRunner's place block uses it): attach
 * makes the given coordinator the one being placed through this scope.
 */
package unnamed;

public class Placement {
    public TrackFormat current;

    public void attach(TrackFormat node) {
        current = node;
    }
}
