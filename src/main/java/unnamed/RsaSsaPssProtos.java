/*
 * Converts RSA-SSA-PSS key objects into protobuf messages and holds the static tables that
 * conversion uses. The static block builds manager and template entries for the private, public
 * and signer key classes, each with its own KeyFactoryFn, plus two frozen enum mappings.
 * privateKeyToProto translates the key's hash identifiers back to HashType2. publicKeyToProto
 * reuses it for the parameters and adds exponent and modulus through toByteString, while
 * fromByteString turns bytes back into a BigInteger holder.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

public abstract class RsaSsaPssProtos {
   public static final KeyManagerWrapper privateKeyManager;
   public static final CallbackPair privateKeyTemplate;
   public static final KeyManagerEntry publicKeyManager;
   public static final ComponentPair publicKeyTemplate;
   public static final KeyManagerEntry signerManager;
   public static final ComponentPair rawPrivateKeyTemplate;
   public static final BillingCallbackWrapper outputPrefixTypes;
   /**
    * Maps HashType2 values to HashIdentifier entries; privateKeyToProto looks them up in reverse
    * with toEnum, and only SHA256, SHA384 and SHA512 are registered.
    */
   public static final BillingCallbackWrapper hashIdentifiers;

   static {
      // The private URL is used twice, for privateKeyTemplate and rawPrivateKeyTemplate, which
      // differ only in their factory.
      RsaSsaPssKeyType privateKeyType = KeyTypeUrls.of("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey");
      RsaSsaPssKeyType publicKeyType = KeyTypeUrls.of("type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey");
      Class<RsaSsaPssPrivateKey> privateKeyClass = RsaSsaPssPrivateKey.class;
      KeyFactoryFn privateKeyFactory = new KeyFactoryFn((byte)14);
      privateKeyManager = new KeyManagerWrapper(privateKeyClass, privateKeyFactory);
      KeyFactoryFn privateTemplateFactory = new KeyFactoryFn((byte)15);
      privateKeyTemplate = new CallbackPair(privateKeyType, privateTemplateFactory);
      Class<RsaSsaPssPublicKey> publicKeyClass = RsaSsaPssPublicKey.class;
      KeyFactoryFn publicKeyFactory = new KeyFactoryFn((byte)16);
      publicKeyManager = new KeyManagerEntry(publicKeyClass, publicKeyFactory);
      KeyFactoryFn publicTemplateFactory = new KeyFactoryFn((byte)17);
      publicKeyTemplate = new ComponentPair(publicKeyType, publicTemplateFactory);
      Class<RsaSsaPssSignerKey> signerKeyClass = RsaSsaPssSignerKey.class;
      KeyFactoryFn signerFactory = new KeyFactoryFn((byte)18);
      signerManager = new KeyManagerEntry(signerKeyClass, signerFactory);
      KeyFactoryFn rawPrivateFactory = new KeyFactoryFn((byte)19);
      rawPrivateKeyTemplate = new ComponentPair(privateKeyType, rawPrivateFactory);
      EnumMappingBuilder outputPrefixBuilder = BillingCallbackWrapper.newBuilder();
      outputPrefixBuilder.putEnumMapping(OutputPrefixType.RAW, OutputPrefixKeys.RAW_ENTRY);
      outputPrefixBuilder.putEnumMapping(OutputPrefixType.TINK, OutputPrefixKeys.TINK_ENTRY);
      outputPrefixBuilder.putEnumMapping(OutputPrefixType.CRUNCHY, OutputPrefixKeys.CRUNCHY_ENTRY);
      outputPrefixBuilder.putEnumMapping(OutputPrefixType.LEGACY, OutputPrefixKeys.LEGACY_ENTRY);
      outputPrefixTypes = outputPrefixBuilder.toImmutable();
      EnumMappingBuilder hashBuilder = BillingCallbackWrapper.newBuilder();
      hashBuilder.putEnumMapping(HashType2.SHA256, HashIdentifier.SHA256_ID);
      hashBuilder.putEnumMapping(HashType2.SHA384, HashIdentifier.SHA384_ID);
      hashBuilder.putEnumMapping(HashType2.SHA512, HashIdentifier.SHA512_ID);
      hashIdentifiers = hashBuilder.toImmutable();
   }

   public static RsaSsaPssPrivateKeyProto privateKeyToProto(RsaSsaPssPrivateKey privateKey) throws GeneralSecurityException {
      // Protobuf-lite builders call copyOnWrite before every write to the wrapped instance, so a
      // message that was already built is never changed in place.
      CloneableBase builder = RsaSsaPssPrivateKeyProto.newBuilder();
      // The key keeps hash identifiers rather than enum values, so each one is translated
      // separately; the signature hash and MGF hash may differ.
      HashType2 sigHash = (HashType2)hashIdentifiers.toEnum(privateKey.sigHash);
      builder.copyOnWrite();
      ((RsaSsaPssPrivateKeyProto)builder.instance).setSigHash(sigHash);
      HashType2 mgfHash = (HashType2)hashIdentifiers.toEnum(privateKey.mgfHashId);
      builder.copyOnWrite();
      ((RsaSsaPssPrivateKeyProto)builder.instance).setMgfHash(mgfHash);
      int saltLength = privateKey.saltLength;
      builder.copyOnWrite();
      ((RsaSsaPssPrivateKeyProto)builder.instance).setSaltLength(saltLength);
      return (RsaSsaPssPrivateKeyProto)builder.build();
   }

   // Negative values are rejected; the big-endian two's complement bytes are used as is.
   public static ByteString2 toByteString(BigInteger value) {
      if(value.signum() != -1) {
         // toByteArray gives the minimal two's complement form, which can add a leading zero byte:
         // 255 becomes 0x00 0xFF, while 127 stays the single byte 0x7F.
         byte[] bytes = value.toByteArray();
         ByteString2 empty = ByteStringView.EMPTY;
         return ByteStringView.copyFrom(0, bytes, bytes.length);
      }

      ArgumentChecks.fail("n must not be negative");
      return null;
   }

   public static RsaSsaPssPublicKeyProto publicKeyToProto(RsaSsaPssPublicKey publicKey) throws GeneralSecurityException {
      CloneableBase builder = RsaSsaPssPublicKeyProto.newBuilder();
      // The parameters come from converting the key's privateKey field, so hash and salt settings
      // match a private-key conversion exactly.
      RsaSsaPssPrivateKeyProto params = privateKeyToProto(publicKey.privateKey);
      builder.copyOnWrite();
      ((RsaSsaPssPublicKeyProto)builder.instance).setParams(params);
      ByteString2 bytes = toByteString(publicKey.exponent);
      builder.copyOnWrite();
      ((RsaSsaPssPublicKeyProto)builder.instance).setExponent(bytes);
      // The modulus is read from publicKey.privateKey and the exponent from the public key; both
      // pass toByteString, so both must be non-negative.
      ByteString2 modulusBytes = toByteString(publicKey.privateKey.modulus);
      builder.copyOnWrite();
      ((RsaSsaPssPublicKeyProto)builder.instance).setModulus(modulusBytes);
      builder.copyOnWrite();
      ((RsaSsaPssPublicKeyProto)builder.instance).clearVersion();
      return (RsaSsaPssPublicKeyProto)builder.build();
   }

   public static TypedHolder fromByteString(ByteStringView bytes) {
      // BigIntegers.fromBytes builds the value, which is wrapped in a TypedHolder tagged with byte
      // code 24.
      BigInteger value = BigIntegers.fromBytes(bytes.toByteArray());
      return new TypedHolder(value, (byte)24);
   }
}
