/*
 * Stand-in for the shared kind-hub lambda that CertificatePins.SHARED_LAMBDA holds (kind 23); the
 * copy only constructs it, nothing in the app calls through it.
 */
package unnamed;

public final class SharedLambda {
    public final int kind;

    public SharedLambda(byte kind) {
        this.kind = kind;
    }
}
