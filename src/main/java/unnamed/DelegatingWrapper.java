/*
 * Holds an ActionCallback as a list item on top of BaseWrapper.
 */
package unnamed;

public final class DelegatingWrapper extends BaseWrapper implements ListItem {
    public final ActionCallback delegate;

    public DelegatingWrapper(ActionCallback actionCallback) {
        this.delegate = actionCallback;
    }
}
