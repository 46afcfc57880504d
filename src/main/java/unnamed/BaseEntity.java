/*
 * Abstract ContentRecyclerAdapter holding one public, settable action listener.
 */
package unnamed;

public abstract class BaseEntity extends ContentRecyclerAdapter {
    public OnActionListener entity;
    /** When set, subclasses leave the click wiring (listener, entity) unset. */
    public boolean listenersLocked;

    public BaseEntity() {
        super();
    }
}
