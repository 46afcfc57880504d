/*
 * Stand-in for the coroutine intrinsic that runs a suspend lambda which is not a compiled
 * continuation class (the library's wrapWithContinuationImpl path), used by the dead
 * CertificatePins.startUndispatched copy.
 */
package unnamed;


public final class SuspendInvoke {
    private SuspendInvoke() {
    }

    public static Object invokeWrapped(BinaryInvoker block, Object receiver, Object continuation) {
        throw new UnsupportedOperationException("SuspendInvoke stand-in");
    }
}
