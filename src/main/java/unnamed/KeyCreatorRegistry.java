/*
 * Process-wide map from a parameters class to its key creator, guarded by the instance lock.
 */
package unnamed;

import com.google.crypto.tink.internal.MutableKeyCreationRegistry.KeyCreator;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class KeyCreatorRegistry {
    public static final KeyCreatorRegistry INSTANCE = new KeyCreatorRegistry();
    public final HashMap creators = new HashMap<>();

    public final synchronized void registerCreator(KeyCreator creator, Class clazz) throws GeneralSecurityException {
        KeyCreator existing = (KeyCreator) this.creators.get(clazz);
        // Registering an equal creator again is allowed and replaces the stored one; a different
        // creator for the same class throws and leaves the map unchanged.
        if (existing != null && !existing.equals(creator)) {
            throw new GeneralSecurityException("Different key creator for parameters class already inserted");
        }
        this.creators.put(clazz, creator);
    }
}
