/*
 * On class load, builds an AeadKeyManager from the AeadKeyProto and KmsAeadKeyProto classes and a
 * factory, calls getGeneratedRegistry, then creates the KMS AEAD key type with REMOTE visibility
 * and a KmsAeadCapability.
 */
package unnamed;

public abstract class KmsAeadProtos {
   public static final AeadKeyManager aeadKeyManager;
   public static final KmsAeadKeyType kmsAeadKeyType;
   public static final KmsAeadCapability kmsAeadCapability;

   static {
      Class<AeadKeyProto> aeadKeyClass = AeadKeyProto.class;
      Class<KmsAeadKeyProto> kmsKeyClass = KmsAeadKeyProto.class;
      HmacAndroidHelper keyFactory = new HmacAndroidHelper((byte)29);
      aeadKeyManager = new AeadKeyManager(aeadKeyClass, kmsKeyClass, keyFactory);
      GeneratedRegistry.getGeneratedRegistry();
      kmsAeadKeyType = new KmsAeadKeyType("type.googleapis.com/google.crypto.tink.KmsAeadKey", KmsAeadKeyProto.class, KeyVisibility.REMOTE);
      kmsAeadCapability = new KmsAeadCapability();
   }
}
