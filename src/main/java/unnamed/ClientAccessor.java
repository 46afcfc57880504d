/*
 * Marker interface R8 merged into several unrelated classes (BillingCallbackWrapper,
 * MultiTypeHolder, TaggedHolder); it declares nothing, each implementer's methods serve its own
 * roles.
 */
package unnamed;

public interface ClientAccessor {
}
