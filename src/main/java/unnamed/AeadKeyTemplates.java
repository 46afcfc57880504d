/*
 * Builds three shared key-type constants once, in a static initializer that runs when the class is
 * first used.
 */
package unnamed;

public abstract class AeadKeyTemplates {
    public static final AeadKeyManager AES_EAX_KEY_TEMPLATE;
    public static final KmsAeadKeyType AES_EAX_KEY_TYPE_INFO;
    public static final KmsAeadCapability AES_EAX_PARAMS;

    static {
        AES_EAX_KEY_TEMPLATE = new AeadKeyManager(EaxKeyProto.class, KmsAeadKeyProto.class, new KeyTag((byte) 27));
        // Registration runs once, after the template object exists and before the type info is
        // built.
        Registry.ensureRegistered();
        AES_EAX_KEY_TYPE_INFO = new KmsAeadKeyType("type.googleapis.com/google.crypto.tink.AesEaxKey", KmsAeadKeyProto.class, KeyVisibility.SYMMETRIC);
        AES_EAX_PARAMS = new KmsAeadCapability();
    }
}
