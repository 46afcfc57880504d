/*
 * State of the old main window (MainWndBase): ready once onCreate set the content view; results
 * and cleanup are skipped before that.
 */
package unnamed;

public final class UiState {
    public boolean ready;
}
