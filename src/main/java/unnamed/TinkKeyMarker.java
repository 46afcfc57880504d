/*
 * Empty interface extending ProtoMessageLite with no members of its own.
 */
package unnamed;

public interface TinkKeyMarker extends ProtoMessageLite {
    /** The provider role (MultiTypeHolder's config-bundle factory and the providers it reads): the provided value, none by default. */
    default Object get() {
        return null;
    }
}
