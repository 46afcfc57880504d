/*
 * Stand-in for the library-private kind-coded object that TypedWrapper's default role stores in
 * second; like SessionLifecycleManager, nothing reads it back.
 */
package unnamed;

public final class FiamModalWrapper extends SessionLifecycleManager {
    public FiamModalWrapper(int kind) {
        super(kind);
    }
}
