/*
 * The target of UiUpdateObserver kind 10 (no registrant in the tree): told to bring the layouts it has in
 * progress up to date when the observed value changes.
 */
package unnamed;

public interface LayoutUpdater {
    void updateLayoutsInProgress();
}
