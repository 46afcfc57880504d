/*
 * Final ForwardingBase subclass that passes its delegate straight to the base constructor.
 */
package unnamed;

public final class ForwardingWrapper extends ForwardingBase {

    public ForwardingWrapper(ForwardingDelegate delegate) {
        super(delegate);
    }
}
