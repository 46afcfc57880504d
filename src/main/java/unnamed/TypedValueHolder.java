/*
 * Passes the name, class and key visibility unchanged to the `KmsAeadKeyType` constructor.
 */
package unnamed;

public final class TypedValueHolder extends KmsAeadKeyType {
    public TypedValueHolder(String str, Class cls, KeyVisibility keyVisibility) {
        super(str, cls, keyVisibility);
    }
}
