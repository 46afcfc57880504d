/*
 * Returns the handle itself when it is already a WrapperBase, and otherwise wraps it in a
 * ForwardingListenableFuture.
 */
package unnamed;

public abstract class WrapperBase extends WrapperSupport {
    public static WrapperBase wrap(com.google.common.util.concurrent.ListenableFuture handle) {
        return handle instanceof WrapperBase ? (WrapperBase) handle : new ForwardingListenableFuture(handle);
    }
}
