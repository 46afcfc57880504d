/*
 * Final ForwardingBase subclass that only passes its delegate to the superclass constructor.
 */
package unnamed;

public final class ProxyDispatcher extends ForwardingBase
{
    public ProxyDispatcher(final ForwardingDelegate forwardingDelegate) {
        super(forwardingDelegate);
    }
}
