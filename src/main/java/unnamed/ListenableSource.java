/*
 * A gettable source to which a ChangeObserver is attached through setListener.
 */
package unnamed;

public interface ListenableSource extends Gettable {
    void setListener(ChangeObserver changeObserver);
}
