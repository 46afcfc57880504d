/*
 * Marker interface R8 merged into several unrelated classes (BillingCallbackWrapper,
 * MultiTypeHolder, TaggedHolder); it declares nothing, each implementer's methods serve its own
 * roles.
 */
package unnamed;

public interface ClientAccessor {
    /** The listener holder of a GMS register/unregister-listener call (BillingCallbackWrapper's client role). */
    ClientCallback getClient();

    /** Replaces the listener holder; a role that keeps its first client throws. */
    void setClient(ClientCallback client);

    /** Completes the call's pending task entry. */
    void release();
}
