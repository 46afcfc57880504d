/*
 * A view bound by id and read on demand with the owner and the property descriptor (ChartFrg's
 * view fields); ViewProperty is the implementation ViewBinder.bind returns.
 */
package unnamed;

public interface ViewRef {
    /** The bound view under thisRef (an Activity, Fragment, Dialog, holder or View). */
    Object getValue(Object thisRef, Object property);
}
