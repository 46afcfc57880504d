/*
 * On first class load, sets up the Tink KMS envelope AEAD key type as a remote key, plus its
 * capability set and its key manager. The crypto runtime is initialized before any of these are
 * built.
 */
package unnamed;

public abstract class KmsEnvelopeAeadRegistration {
  public static final KmsAeadKeyType KEY_TYPE;
  public static final KmsAeadCapability KEY_FORMATS;
  public static final AeadKeyManager KEY_MANAGER;

  static {
    CryptoRuntime.ensureInitialized();
    KEY_TYPE = new KmsAeadKeyType(
            "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",
            KmsAeadKeyProto.class,
            KeyVisibility.REMOTE
    );
    KEY_FORMATS = new KmsAeadCapability();
    KEY_MANAGER = new AeadKeyManager(
            ReplyHolder.class,
            KmsAeadKeyProto.class,
            new LegacyKmsProtoAdapter((byte) 0)
    );
  }
}
