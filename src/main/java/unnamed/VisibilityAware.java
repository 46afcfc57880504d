/*
 * A pair of callbacks for an object that is told when it is shown and when it is hidden.
 */
package unnamed;

public interface VisibilityAware {
    void onStartInflate();

    void onHidden();
}
