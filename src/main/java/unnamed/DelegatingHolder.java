/*
 * A Holder that only keeps the EmptyMarker passed in and adds no behavior.
 */
package unnamed;

public final class DelegatingHolder implements Holder {
    public final EmptyMarker delegate;

    public DelegatingHolder(EmptyMarker delegate) {
        this.delegate = delegate;
    }
}
