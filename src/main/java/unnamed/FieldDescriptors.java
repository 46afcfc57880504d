/*
 * Holds two static descriptors, each built from short string keys, next to public mutable
 * AnimatableTransform and AnimatableShape fields.
 */
package unnamed;

public final class FieldDescriptors {
    public static final BillingClientHolder efField = BillingClientHolder.of("ef");
    public AnimatableTransform q;
    public static final BillingClientHolder nmVField = BillingClientHolder.of("nm", "v");
    public AnimatableShape nmV;
    public AnimatableTransform r;
    public AnimatableTransform s;
    public AnimatableTransform t;
}
