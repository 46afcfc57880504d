/*
 * Stand-in for protobuf's ExtensionRegistryLite.getEmptyRegistry() under the copy's name.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistryHolder {
    private ExtensionRegistryHolder() {
    }

    public static ExtensionRegistryLite empty() {
        return ExtensionRegistryLite.getEmptyRegistry();
    }
}
