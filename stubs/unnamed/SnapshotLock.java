/*
 * Stand-in for Compose's Outline as SwitchTask kind 16 reads it: its bounds (null when it has none).
 */
package unnamed;

public interface SnapshotLock {
    FloatRect getKind();
}
