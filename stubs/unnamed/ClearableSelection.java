/*
 * Stands in for the selection state CleanupTask kind 9 clears when its DisposableEffect is disposed
 * (kind 9 is never built in the tree; the name SelectionState is the "high_usage_noty_type" preference
 * object in SettingsStates.kt, another role): something whose selection can be cleared.
 */
package unnamed;

public interface ClearableSelection {
    void clear();
}
