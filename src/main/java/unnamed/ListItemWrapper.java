/*
 * List item that only holds the widget delegate given at construction.
 */
package unnamed;

public final class ListItemWrapper extends ListItemBase {
    public final androidx.appcompat.widget.dhl delegate;

    public ListItemWrapper(androidx.appcompat.widget.dhl widget) {
        this.delegate = widget;
    }
}
