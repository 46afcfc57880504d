/*
 * A view (or other value) made on first use: ManageUserTimeModeWnd's modes container and progress
 * bar as its mode-list observer reads them.
 */
package unnamed;

public interface LazyRef {
    Object getValue();
}
