/*
 * IndexedBase subclass built from a NavigationCallback and an int index.
 */
package unnamed;

public final class WrapperWithIndex extends IndexedBase {
    public WrapperWithIndex(NavigationCallback callback, int index) {
        super(callback, index);
    }
}
