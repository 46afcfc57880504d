/*
 * Builds shared Tink HMAC key managers and key-type descriptors once when the class initializes,
 * and exposes them as constants. The order of initialization matters, because the two managers
 * exist before ConfigCheck.verify runs and the key type and factories are created after it.
 */
package unnamed;

public abstract class TinkKeyTemplates {
    public static final KmsAeadKeyType hmacKeyTemplate;
    public static final KeyCreator rawKeyManager;
    public static final AeadKeyManager secondaryKeyTemplate;
    public static final KmsAeadCapability keysetHandleFactory;
    /**
     * As a field initializer, this runs before the static block below, so it is the first manager
     * built.
     */
    public static final AeadKeyManager primaryKeyTemplate = new AeadKeyManager(HmacKeyEntry.class, ChunkedMacPrimitive.class, new HmacAndroidHelper((byte) 13));
    public static final int keyFormatVersion;

    static {
        // Uses the same HMAC key entry class as the primary, but targets MacPrimitive instead of
        // the chunked primitive, with helper flag 14 instead of 13.
        secondaryKeyTemplate = new AeadKeyManager(HmacKeyEntry.class, MacPrimitive.class, new HmacAndroidHelper((byte) 14));
        ConfigCheck.verify();
        // Registers under Tink's HMAC key type URL with symmetric visibility.
        hmacKeyTemplate = new KmsAeadKeyType("type.googleapis.com/google.crypto.tink.HmacKey", MacPrimitive.class, KeyVisibility.SYMMETRIC);
        keysetHandleFactory = new KmsAeadCapability();
        rawKeyManager = new KeyCreator();
        keyFormatVersion = 2;
    }
}
