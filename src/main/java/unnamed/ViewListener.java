/*
 * The type of ViewState's `listener` slot (a per-view state bag kept on a view's tag); nothing is
 * called on it in the tree.
 */
package unnamed;

public interface ViewListener {
}
