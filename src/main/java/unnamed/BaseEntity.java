/*
 * Abstract ContentRecyclerAdapter holding one public, settable action listener.
 */
package unnamed;

public abstract class BaseEntity extends ContentRecyclerAdapter {
    public OnActionListener entity;

    public BaseEntity() {
        super();
    }
}
